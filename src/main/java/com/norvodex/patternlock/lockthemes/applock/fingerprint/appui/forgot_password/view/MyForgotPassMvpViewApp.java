/*
 * Callbacks the forgot-password presenter uses to steer its screen: where to go after a right
 * code, and how to report a sent, failed or wrong code.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.forgot_password.view;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBaseMvpView;

public interface MyForgotPassMvpViewApp  extends AppBaseMvpView{
    void processToResetPass();

    void processToReset2ndPassword();

    void inputYourMail();

    void gotoDiySetupActivity();

    void onCodeSent(String email);

    void onSendCodeFailed(String message);

    void onCodeNotCorrect();

}
