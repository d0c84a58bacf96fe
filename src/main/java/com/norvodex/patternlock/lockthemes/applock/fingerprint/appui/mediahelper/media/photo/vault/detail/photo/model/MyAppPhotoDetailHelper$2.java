package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.photo.model;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.AppRotateImageTaskLocks;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.photo.presenter.AppPhotoDetailPresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.photo.view.AppPhotoDetailMvpView;

/**
 * Rotate-task callback that redraws the photo list at the current focus once every rotation is
 * done.
 */
public class MyAppPhotoDetailHelper$2 implements AppRotateImageTaskLocks.RotateImageListener {
  public final MyAppPhotoDetailHelper helper;

  public MyAppPhotoDetailHelper$2(MyAppPhotoDetailHelper helper) {
    this.helper = helper;
  }

  @Override
  public void rotateAllSuccess() {
    // Unlike the delete callback, mGetPhotoDetailResult and its mvpView are used without a null
    // check.
    MyAppPhotoDetailHelper appPhotoDetailHelper = helper;
    AppPhotoDetailPresenter appPhotoDetailPresenter = appPhotoDetailHelper.mGetPhotoDetailResult;
    ((AppPhotoDetailMvpView) appPhotoDetailPresenter.mvpView).refreshPhotos(appPhotoDetailPresenter.mPhotos, appPhotoDetailPresenter.mIdCurFocus);
  }
}
