package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase;

import android.content.Context;

/**
 * Base {@link MvpViewApp} for every that needs Context.
 */
public interface AppBaseMvpView extends MvpViewApp {

    /**
     * @return {@link Context}
     */
    @Override
    Context getContext();
}
