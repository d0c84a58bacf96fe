/*
 * Callback pair that MyForgotPasswordApi uses to report either its typed response or an error
 * message.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.data.network.core;

/**
 * Result of one call to a remote service. Exactly one of the two methods runs, on the main thread.
 */
public interface MyCoreApiListener<T> {
    void onSuccess(T response);

    void onFailure(String message);
}
