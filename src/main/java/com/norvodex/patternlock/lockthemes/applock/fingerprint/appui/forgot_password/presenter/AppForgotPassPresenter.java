package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.forgot_password.presenter;

import android.content.Intent;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBasePresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.forgot_password.view.MyForgotPassMvpViewApp;

import java.security.SecureRandom;

public class AppForgotPassPresenter extends AppBasePresenter<MyForgotPassMvpViewApp> {

    public Intent mIntent;

    /**
     * Returns exactly six lowercase hex characters: nextInt(0x1000000) gives 0 to 16777215, and
     * %06x left-pads with zeros, so 255 becomes "0000ff" and the maximum becomes "ffffff".
     */
    public final String getRandomCode() {
        // Six random hex digits
        int randomBits = new SecureRandom().nextInt(0x1000000);
        return String.format("%06x", randomBits);
    }
}
