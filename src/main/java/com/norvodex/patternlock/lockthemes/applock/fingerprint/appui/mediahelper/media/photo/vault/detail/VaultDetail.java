/*
 * Shared, stateless dialog button listener that just cancels the dialog it is attached to, so one
 * static instance serves every dialog.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail;

import android.content.DialogInterface;

public final class VaultDetail implements DialogInterface.OnClickListener {
    public static final VaultDetail INSTANCE;

    static {
        VaultDetail vaultDetail = new VaultDetail();
        INSTANCE = vaultDetail;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
