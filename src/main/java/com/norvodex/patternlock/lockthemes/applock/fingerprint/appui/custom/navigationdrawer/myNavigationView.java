/*
 * Stateless dialog button listener that cancels its dialog whichever button index arrives, shared
 * through the INSTANCE constant.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.navigationdrawer;

import android.content.DialogInterface;

public final class myNavigationView implements DialogInterface.OnClickListener {
    public static final myNavigationView INSTANCE = new myNavigationView();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
