package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase;

import android.content.Context;

/**
 * Base interface that any class that wants to act as a View in the MVP (Model View Presenter) pattern
 * must implement. Generally this interface will be extended by a more specific interface that then
 * usually will be implemented by an {@link android.app.Activity}.
 *
 */
public interface MvpViewApp {

    /**
     * @return {@link Context}
     */
    Context getContext();
}
