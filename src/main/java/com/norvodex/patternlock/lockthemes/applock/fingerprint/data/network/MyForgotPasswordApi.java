/*
 * Builds a forgot-password mail from string resources and sends it through MailServer inside an
 * RxJava Single. sendForgotPasswordCode resolves the subject and body on the calling thread, runs
 * the send on the io scheduler, and delivers the result to a MyCoreApiListener on the Android main
 * thread.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.data.network;

import android.content.Context;

import com.norvodex.mailserver.MailServer;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.network.core.MyCoreApiListener;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.network.response.myResponseForgotPassword;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import norvodex.patternlock.lockthemes.applock.R;

/**
 * Sends the forgot-password code by mail. The mail goes out on a background thread and the
 * listener hears the result on the main thread.
 */
public class MyForgotPasswordApi {

    /**
     * The application context is captured so the background callable holds no activity; the code
     * is the format argument of the body string, and a throwable without a message reaches
     * onFailure as the text "null" through String.valueOf.
     */
    public static void sendForgotPasswordCode(Context context, final String email, String code,
                                              final MyCoreApiListener<myResponseForgotPassword> listener) {
        final Context appContext = context.getApplicationContext();
        final String subject = appContext.getString(R.string.forgot_pass_mail_subject);
        final String body = appContext.getString(R.string.forgot_pass_mail_body, code);
        Single.fromCallable(() -> {
            MailServer.send(appContext, email, subject, body);
            return new myResponseForgotPassword(email);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onSuccess, throwable -> listener.onFailure(String.valueOf(throwable.getMessage())));
    }
}
