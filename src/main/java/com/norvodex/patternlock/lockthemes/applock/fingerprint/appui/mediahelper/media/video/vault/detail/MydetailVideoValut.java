/*
 * Dialog button listener that only cancels the dialog it is attached to; its single shared
 * INSTANCE holds no state.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail;

import android.content.DialogInterface;

public final class MydetailVideoValut implements DialogInterface.OnClickListener {
    public static final MydetailVideoValut INSTANCE = new MydetailVideoValut();

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        dialogInterface.cancel();
    }
}
