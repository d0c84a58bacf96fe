package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.photo.model;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.AppRotateImageTaskLocks;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.photo.presenter.AppPhotoDetailPresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.photo.view.AppPhotoDetailMvpView;

/**
 * Same behaviour as MyAppPhotoDetailHelper$2, a second rotate listener instance.
 */
public class MyAppPhotoDetailHelper$3 implements AppRotateImageTaskLocks.RotateImageListener {
  public final MyAppPhotoDetailHelper helper;

  public MyAppPhotoDetailHelper$3(MyAppPhotoDetailHelper helper) {
    this.helper = helper;
  }

  @Override
  public void rotateAllSuccess() {
    // mGetPhotoDetailResult and its mvpView are dereferenced unchecked, so both must still be set
    // when rotation finishes.
    MyAppPhotoDetailHelper appPhotoDetailHelper = helper;
    AppPhotoDetailPresenter appPhotoDetailPresenter = appPhotoDetailHelper.mGetPhotoDetailResult;
    ((AppPhotoDetailMvpView) appPhotoDetailPresenter.mvpView).refreshPhotos(appPhotoDetailPresenter.mPhotos, appPhotoDetailPresenter.mIdCurFocus);
  }
}
