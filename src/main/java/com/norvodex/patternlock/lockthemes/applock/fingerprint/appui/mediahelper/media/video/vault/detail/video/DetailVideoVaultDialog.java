/*
 * Dialog button listener whose shared INSTANCE cancels the dialog on any button press, keeping no
 * state of its own.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.video;

import android.content.DialogInterface;

public final class DetailVideoVaultDialog implements DialogInterface.OnClickListener {
    public static final DetailVideoVaultDialog INSTANCE = new DetailVideoVaultDialog();

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        dialogInterface.cancel();
    }
}
