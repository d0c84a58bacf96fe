package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.photo.model;

import android.content.Context;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.AppRotateImageTaskLocks;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.LockAppDeleteMediaFilesTask;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.photo.presenter.AppPhotoDetailPresenter;

/**
 * Holds the running rotate and delete tasks and the presenter to notify when they finish.
 */
public class MyAppPhotoDetailHelper {
  public Context mContext;
  public AppRotateImageTaskLocks mRotateImageTask;
  public LockAppDeleteMediaFilesTask mDeleteFileTask;
  public AppPhotoDetailPresenter mGetPhotoDetailResult;

  public MyAppPhotoDetailHelper(Context context) {
    this.mContext = context;
  }

  /**
   * Cancels with interruption and nulls each task so a second call is harmless and nothing reports
   * back after cancellation.
   */
  public void cancelTask() {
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
