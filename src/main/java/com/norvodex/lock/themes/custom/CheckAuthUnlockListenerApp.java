/*
 * Callbacks for unlock outcomes: success, wrong or confirmed password, and forgot-password
 * requests.
 */
package com.norvodex.lock.themes.custom;

public interface CheckAuthUnlockListenerApp {
    void onAuthenSuccess();

    void onPasswordNotCorrect(String password);

    void forgotPassword();

    void onPasswordConfirmed(String password);
}
