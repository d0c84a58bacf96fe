package com.norvodex.patternlock.lockthemes.applock.fingerprint.utils;

import android.content.Context;

import com.norvodex.lock.themes.custom.UnlockAppViewApp;

/**
 * Selfie capture request listener that stores the context it was built with.
 */
public class SelfieLockHelper$CaptureRequestHandler implements UnlockAppViewApp.OnSelfieCaptureRequest {
    public Context mContext;

    public SelfieLockHelper$CaptureRequestHandler(Context ctx) {
        this.mContext = ctx;
    }
}
