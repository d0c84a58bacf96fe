/*
 * Stateless click listener, used through INSTANCE, that cancels whichever dialog reported the
 * button press.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.video;

import android.content.DialogInterface;

public final class DetailVideoDialog implements DialogInterface.OnClickListener {
    public static final DetailVideoDialog INSTANCE = new DetailVideoDialog();

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        dialogInterface.cancel();
    }
}
