/*
 * Holds two small pieces of intruder-selfie capture. CaptureRequestHandler only keeps the context
 * it was built with. TakeCaptureTask passes the camera and preview surface from its constructor to
 * LockToastUtils.capture2 on an AsyncTask worker thread.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.utils;

import android.content.Context;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.view.SurfaceView;

import com.norvodex.lock.themes.custom.UnlockAppViewApp;

import timber.log.Timber;

import unnamed.Utils2;

/**
 * Intruder selfie capture: the request handler the unlock views hold, and the task that takes the
 * picture.
 */
public class SelfieLockHelper {

    /**
     * Selfie capture request listener that stores the context it was built with.
     */
    public static class CaptureRequestHandler implements UnlockAppViewApp.OnSelfieCaptureRequest {
        /**
         * Public and mutable. A handler built with an activity keeps that activity reachable for
         * as long as the handler itself is reachable.
         */
        public Context mContext;

        public CaptureRequestHandler(Context ctx) {
            this.mContext = ctx;
        }
    }

    /**
     * Runs capture2 off the UI thread; a null camera makes capture2 open the front camera itself.
     */
    public static class TakeCaptureTask extends AsyncTask<Void, Void, Void> {
        public Context context;
        public Camera camera;
        public SurfaceView surfaceView;

        /**
         * The fields are set once here and read on the worker thread in doInBackground. An
         * AsyncTask instance can be executed only once, so each capture needs a new task.
         */
        public TakeCaptureTask(Context context, Camera camera, SurfaceView sv) {
            this.context = context;
            this.camera = camera;
            this.surfaceView = sv;
        }

        @Override
        public Void doInBackground(Void... params) {
            // Any exception is logged and swallowed, so the task always finishes with null.
            try {
                LockToastUtils.capture2(context, camera, surfaceView);
            } catch (Exception e) {
                Timber.d(Utils2.appendExceptionMessage(e, new StringBuilder("TakeCaptureTask error: ")));
            }
            return null;
        }
    }
}
