/*
 * Shared, stateless click handler that only cancels the dialog it is attached to; the video
 * selection screen uses it as the "no" button of its move confirmation.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery.select;

import android.content.DialogInterface;

public final class GallerySelectDialog implements DialogInterface.OnClickListener {

    public static final GallerySelectDialog INSTANCE = new GallerySelectDialog();

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        dialogInterface.cancel();
    }
}
