package com.norvodex.patternlock.lockthemes.applock.fingerprint.utils;

import android.content.Context;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.view.SurfaceView;

import timber.log.Timber;

import unnamed.Utils2;

/**
 * Runs capture2 off the UI thread; a null camera makes capture2 open the front camera itself.
 */
public class SelfieLockHelper$TakeCaptureTask extends AsyncTask<Void, Void, Void> {
    public Context context;
    public Camera camera;
    public SurfaceView surfaceView;

    public SelfieLockHelper$TakeCaptureTask(Context context, Camera camera, SurfaceView sv) {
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
