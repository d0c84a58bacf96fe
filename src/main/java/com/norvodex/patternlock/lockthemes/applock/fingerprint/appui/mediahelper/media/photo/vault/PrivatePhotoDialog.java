/*
 * Stateless dialog button listener that only cancels its dialog; it is shared as the SD card
 * notice's "no thanks" action.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault;

import android.content.DialogInterface;

public final class PrivatePhotoDialog implements DialogInterface.OnClickListener {
    public static final PrivatePhotoDialog INSTANCE = new PrivatePhotoDialog();

    @Override
    public final void onClick(DialogInterface di, int i) {
        di.cancel();
    }
}
