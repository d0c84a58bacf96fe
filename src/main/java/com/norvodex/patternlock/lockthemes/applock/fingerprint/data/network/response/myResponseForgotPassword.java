/*
 * Value built after a successful send and passed to MyCoreApiListener.onSuccess, echoing the
 * recipient address.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.data.network.response;

/**
 * Answer of the mail server to the forgot-password request: the address the code was sent to.
 */
public class myResponseForgotPassword {
    public String email;

    public myResponseForgotPassword(String email) {
        this.email = email;
    }
}
