/*
 * Stateless RxJava error handler that logs the received Throwable's message; the storage
 * permission request passes it as its error callback.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault;

import com.utility.DebugLog;

import io.reactivex.functions.Consumer;

public final class PrivateVault implements Consumer {
    public static final PrivateVault INSTANCE = new PrivateVault();

    @Override
    public final void accept(Object o) {
        DebugLog.loge(((Throwable) o).getMessage());
    }
}
