/*
 * Passes the outcome of the mail request made by AppForgotPassPresenter.sendCodeToEmail on to that
 * presenter's view. On success the address echoed in the response goes to onCodeSent. On failure
 * the message goes to onSendCodeFailed.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.forgot_password.presenter;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.network.core.MyCoreApiListener;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.network.response.myResponseForgotPassword;

/**
 * Listener for forgot-password responses; it tells the presenter's view whether the code went out.
 */
public class AppForgotPassResponseListener implements MyCoreApiListener<myResponseForgotPassword> {

    public final AppForgotPassPresenter mPresenter;

    public AppForgotPassResponseListener(AppForgotPassPresenter AppForgotPassPresenter) {
        mPresenter = AppForgotPassPresenter;
    }

    @Override
    public void onSuccess(myResponseForgotPassword response) {
        // The view is touched only while it is still attached, so a reply that arrives after
        // detaching is dropped without effect.
        if (mPresenter.isViewAttached()) {
            mPresenter.mvpView.onCodeSent(response.email);
        }
    }

    @Override
    public void onFailure(String message) {
        if (mPresenter.isViewAttached()) {
            mPresenter.mvpView.onSendCodeFailed(message);
        }
    }
}
