/*
 * Dialog key listener, shared as one stateless instance, that cancels the dialog on back-key
 * release.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.service;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class InstallREceiverListener implements DialogInterface.OnKeyListener {
    public static final InstallREceiverListener INSTANCE = new InstallREceiverListener();

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Back key released
        if (i == 4 && keyEvent.getAction() == 1) {
            dialogInterface.cancel();
        }
        // Returning true for every key, back or not, marks all key events as consumed, so the
        // dialog never handles them itself.
        return true;
    }
}
