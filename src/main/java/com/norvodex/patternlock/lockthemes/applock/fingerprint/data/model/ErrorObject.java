/*
 * Wraps one error message string, stored unchanged by the constructor, even when it is null.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model;

public class ErrorObject {
    public String errorMsg;

    public ErrorObject(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
