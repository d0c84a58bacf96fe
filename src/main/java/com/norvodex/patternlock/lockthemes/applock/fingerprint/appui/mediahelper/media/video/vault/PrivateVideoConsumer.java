/*
 * Error handler for RxJava subscriptions that logs the throwable's message and swallows the error.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault;

import com.utility.DebugLog;

import io.reactivex.functions.Consumer;

public final class PrivateVideoConsumer implements Consumer<Throwable> {
    /**
     * Stateless, so one shared instance serves every subscriber.
     */
    public static final PrivateVideoConsumer INSTANCE = new PrivateVideoConsumer();

    @Override
    public final void accept(Throwable it) {
        DebugLog.loge(it.getMessage());
    }
}
