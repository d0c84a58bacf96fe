/*
 * Dialog button handler that only cancels the dialog it belongs to; it has no state, so one shared
 * INSTANCE serves every use.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery;

import android.content.DialogInterface;

public final class PhotoGalleryClickListener implements DialogInterface.OnClickListener {
    public static final PhotoGalleryClickListener INSTANCE = new PhotoGalleryClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
