/*
 * Holds the context and the currently running private-photo loading task, so that a caller can
 * cancel that task before starting another one.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.model;

import android.content.Context;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.GetAlbumMediaResultsApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.GetPhotoInDeviceTaskLock;

import unnamed.Utils2;

public class MyAppPrivatePhotoHelper {
    public Context mContext;
    public GetPhotoInDeviceTaskLock mGetPhotoInDeviceTask;
    public GetAlbumMediaResultsApp mGetPrivatePhotoResults;

    public MyAppPrivatePhotoHelper(Context context) {
        mContext = context;
    }

    /**
     * Cancels with interruption allowed and clears the reference, so a second call, or a call
     * before any task was set, does nothing.
     */
    public void onCancelTask() {
        // Builds a debug message whose output has been stripped
        Utils2.newBuilder("onCancelTask").append(mGetPhotoInDeviceTask).toString();
        if (mGetPhotoInDeviceTask != null) {
            mGetPhotoInDeviceTask.cancel(true);
            mGetPhotoInDeviceTask = null;
        }
    }
}
