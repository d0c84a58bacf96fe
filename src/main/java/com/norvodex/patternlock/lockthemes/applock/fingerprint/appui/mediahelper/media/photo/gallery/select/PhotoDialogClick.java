/*
 * Dialog button listener that only cancels its dialog, shared through a single stateless instance.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.select;

import android.content.DialogInterface;

public final class PhotoDialogClick implements android.content.DialogInterface.OnClickListener {
    public static final PhotoDialogClick INSTANCE = new PhotoDialogClick();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
