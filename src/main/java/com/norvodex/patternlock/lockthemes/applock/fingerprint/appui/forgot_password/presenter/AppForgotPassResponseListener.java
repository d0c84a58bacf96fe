package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.forgot_password.presenter;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.network.core.MyCoreApiListener;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.network.response.myResponseForgotPassword;

/**
 * Listener for forgot-password responses; the constructor takes the presenter but keeps no
 * reference to it.
 */
public class AppForgotPassResponseListener implements MyCoreApiListener<myResponseForgotPassword> {

    public AppForgotPassResponseListener(AppForgotPassPresenter AppForgotPassPresenter) {

    }




}
