package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.photo.model;

import android.content.Context;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.AppRotateImageTaskLocks;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.LockAppDeleteMediaFilesTask;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.photo.Apppresenter.MyPhotoDetailPresenter;

/**
 * Owns the rotate and delete background tasks of the detail screen and reports results to the
 * presenter.
 */
public class AppPhotoDetailHelper {
    public MyPhotoDetailPresenter mGetPhotoDetailResult;
    public Context mContext;
    public LockAppDeleteMediaFilesTask mDeleteFileTask;
    public AppRotateImageTaskLocks mRotateImageTask;

    public AppPhotoDetailHelper(Context context) {
        mContext = context;
    }

    /**
     * Cancels with interrupt and clears both tasks, so calling it again or with no task running
     * does nothing.
     */
    public void cancelTaskApp() {
        if (mRotateImageTask != null) {
            mRotateImageTask.cancel(true);
            mRotateImageTask = null;
        }

        if (mDeleteFileTask != null) {
            mDeleteFileTask.cancel(true);
            mDeleteFileTask = null;
        }
    }
}
