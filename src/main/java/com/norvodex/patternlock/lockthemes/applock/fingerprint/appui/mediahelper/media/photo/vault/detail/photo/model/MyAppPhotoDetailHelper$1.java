package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.photo.model;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.LockAppDeleteMediaFilesTask;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.photo.presenter.AppPhotoDetailPresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.photo.view.AppPhotoDetailMvpView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MessageEventLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyEventLock;

import org.greenrobot.eventbus.EventBus;

/**
 * Delete-task callback that remembers which media item it was started for.
 */
public class MyAppPhotoDetailHelper$1 implements LockAppDeleteMediaFilesTask.DeleteFilesListenter {
  public final MyAppPhotoDetailHelper helper;
  public final LockAppMediaObj mediaObj;

  public MyAppPhotoDetailHelper$1(MyAppPhotoDetailHelper helper, LockAppMediaObj mediaObj) {
    this.helper = helper;
    this.mediaObj = mediaObj;
  }

  @Override
  public final void onSuccess() {
    LockAppMediaObj mediaObj = this.mediaObj;
    MessageEventLock messageEventLock = new MessageEventLock(MyEventLock.UNLOCK_MEDIA_SUCCESS);
    messageEventLock.mediaObj = mediaObj;
    // A registered AppPhotoDetailPresenter receives this too and also looks the item up by uri, so
    // one success can reach the same presenter twice.
    EventBus.getDefault().post(messageEventLock);
    AppPhotoDetailPresenter appPhotoDetailPresenter = helper.mGetPhotoDetailResult;
    if (appPhotoDetailPresenter != null) {
      ((AppPhotoDetailMvpView) appPhotoDetailPresenter.mvpView).removePhotoSuccess(mediaObj);
      appPhotoDetailPresenter.removePhotoInAlbumAndRefreshView(mediaObj);
    }
  }
}
