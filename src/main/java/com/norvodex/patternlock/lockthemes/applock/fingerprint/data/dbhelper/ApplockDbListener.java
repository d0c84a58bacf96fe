/*
 * Callback that hands one result of type T to its caller on success.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.data.dbhelper;

public interface ApplockDbListener<T > {
    void onSuccess(T result);
}
