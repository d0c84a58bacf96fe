/*
 * An RxJava error consumer that logs the throwable's message through DebugLog; callers share the
 * single INSTANCE as an onError handler.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.flavor.applock_and_vault;

import com.utility.DebugLog;

import io.reactivex.functions.Consumer;

public final class DialogInterfaceConsumer implements Consumer<Throwable> {
    public static final DialogInterfaceConsumer INSTANCE = new DialogInterfaceConsumer();

    DialogInterfaceConsumer() {
    }

    @Override
    public final void accept(Throwable t) {
        // getMessage can return null, and that null is passed on to the log call.
        DebugLog.loge(t.getMessage());
    }
}
