/*
 * Reactive error consumer that casts its argument to Throwable and logs just the message through
 * DebugLog.loge, with one shared INSTANCE.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.navigationdrawer;

import com.utility.DebugLog;

import io.reactivex.functions.Consumer;

public final class IncomingCallConsumer implements Consumer {
    public static final IncomingCallConsumer INSTANCE = new IncomingCallConsumer();

    @Override
    public final void accept(Object th) {
        DebugLog.loge(((Throwable) th).getMessage());
    }
}
