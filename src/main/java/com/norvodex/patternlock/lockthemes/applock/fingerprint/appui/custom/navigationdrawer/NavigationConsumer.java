/*
 * Shared stateless error consumer for reactive streams: it casts the argument to Throwable and
 * logs its message with DebugLog.loge.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.navigationdrawer;

import com.utility.DebugLog;

import io.reactivex.functions.Consumer;

public final class NavigationConsumer implements Consumer {
    public static final NavigationConsumer INSTANCE = new NavigationConsumer();

    @Override
    public final void accept(Object th) {
        DebugLog.loge(((Throwable) th).getMessage());
    }
}
