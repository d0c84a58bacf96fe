/*
 * Shared, stateless click handler that only cancels its dialog; the selection screen uses it as
 * the "no" button when asking whether to discard the selected videos.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery.select;

import android.content.DialogInterface;

public final class VideoDialog implements DialogInterface.OnClickListener {

    public static final VideoDialog INSTANCE = new VideoDialog();

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        dialogInterface.cancel();
    }
}
