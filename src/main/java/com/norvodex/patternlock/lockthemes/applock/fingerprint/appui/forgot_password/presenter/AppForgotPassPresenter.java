package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.forgot_password.presenter;

import android.content.Intent;

import com.norvodex.lock.themes.MyThemeModules;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBasePresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.forgot_password.view.MyForgotPassMvpViewApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.network.MyForgotPasswordApi;

import java.security.SecureRandom;

public class AppForgotPassPresenter extends AppBasePresenter<MyForgotPassMvpViewApp> {

    public Intent mIntent;
    /**
     * The code last sent by mail; null until one was sent.
     */
    public String mCode;

    /**
     * Returns exactly six lowercase hex characters: nextInt(0x1000000) gives 0 to 16777215, and
     * %06x left-pads with zeros, so 255 becomes "0000ff" and the maximum becomes "ffffff".
     */
    public final String getRandomCode() {
        // Six random hex digits
        int randomBits = new SecureRandom().nextInt(0x1000000);
        return String.format("%06x", randomBits);
    }

    /**
     * Makes a new code and mails it to the given address; the view hears through
     * AppForgotPassResponseListener whether it went out.
     */
    public void sendCodeToEmail(String email) {
        mCode = getRandomCode();
        MyForgotPasswordApi.sendForgotPasswordCode(mvpView.getContext(), email, mCode, new AppForgotPassResponseListener(this));
    }

    /**
     * The right code moves on to setting a new password: the second password when the screen was
     * opened for it, the DIY setup when the lock uses a DIY theme, otherwise the password setup.
     */
    public void checkCode(String inputCode) {
        if (mCode == null || !mCode.equalsIgnoreCase(inputCode.trim())) {
            mvpView.onCodeNotCorrect();
            return;
        }
        if (mIntent != null && mIntent.getBooleanExtra("EXTRA_FORGOT_SECONDARY_PASSWORD", false)) {
            mvpView.processToReset2ndPassword();
        } else if (MyThemeModules.getInstance().getCurrentTypeTheme(mvpView.getContext()) == 2) {
            mvpView.gotoDiySetupActivity();
        } else {
            mvpView.processToResetPass();
        }
    }
}
