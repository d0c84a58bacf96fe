/*
 * Adapts a delete-files task's success callback to an RxJava Consumer: onSuccess passes true to
 * the consumer and prints, rather than rethrows, anything the consumer throws.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.invader;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.LockAppDeleteMediaFilesTask;

import io.reactivex.functions.Consumer;

public class MyInavderDeleteListener implements LockAppDeleteMediaFilesTask.DeleteFilesListenter  {
    public final Consumer consumer;

    public   MyInavderDeleteListener(Consumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public final void onSuccess() {
        try {
            consumer.accept(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
