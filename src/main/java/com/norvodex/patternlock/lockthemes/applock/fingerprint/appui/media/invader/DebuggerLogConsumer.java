/*
 * Shared singleton RxJava error consumer: it casts the incoming item to Throwable and logs only
 * its message, so passing anything that is not a Throwable fails with ClassCastException.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.invader;

import com.utility.DebugLog;

import io.reactivex.functions.Consumer;

public final class DebuggerLogConsumer implements Consumer
{
    public static final DebuggerLogConsumer INSTANCE = new DebuggerLogConsumer();

    @Override
    public final void accept(Object obj)
    {
        Throwable throwable = (Throwable)obj;
        DebugLog.loge(throwable.getMessage());
    }
}
