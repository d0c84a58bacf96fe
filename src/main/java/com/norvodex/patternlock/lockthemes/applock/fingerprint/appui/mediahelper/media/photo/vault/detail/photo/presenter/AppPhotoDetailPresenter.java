/*
 * Holds the photo list and the focused index for the photo-detail screen, and keeps the view in
 * step as photos leave the vault. Deletes go out through the helper. A removal, whether reported
 * by the helper or by an UNLOCK_MEDIA_SUCCESS event, ends in removePhotoInAlbumAndRefreshView.
 * That method shrinks mPhotos and then either empties the view or redisplays it with an adjusted
 * focus.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.photo.presenter;

import android.text.TextUtils;

import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBasePresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.photo.model.MyAppPhotoDetailHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.photo.view.AppPhotoDetailMvpView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MessageEventLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyEventLock;
import com.utility.DebugLog;

import java.util.Vector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppPhotoDetailPresenter extends AppBasePresenter<AppPhotoDetailMvpView> {

  public MyAppPhotoDetailHelper mPhotoDetailHelper;
  public Vector<LockAppMediaObj> mPhotos;
  /**
   * Index into mPhotos of the photo on screen; it is passed to the view with each redisplay.
   */
  public int mIdCurFocus;

  public boolean mIsShowPhotoFullScreen;

  /**
   * Clears the view reference and stops event delivery, so removals announced after this no longer
   * reach onEvent.
   */
  public void detachView() {
    this.mvpView = null;
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(MessageEventLock event) {
    MyEventLock myEvent = event.event;
    if (myEvent == MyEventLock.UNLOCK_MEDIA_SUCCESS) {
      LockAppMediaObj mediaDetail = event.mediaObj;
      if (mediaDetail != null) {
        DebugLog.loge(myEvent);
        if (!PatternLockUtils.isEmptyList(mPhotos)) {
          LockAppMediaObj curPhotoFocus = null;
          for (LockAppMediaObj mediaObj : mPhotos) {
            if (TextUtils.equals(mediaObj.uri, mediaDetail.uri)) {
              curPhotoFocus = mediaObj;
              break;
            }
          }

          if (curPhotoFocus != null) {
            ((AppPhotoDetailMvpView) this.mvpView).unlockPhotoSuccess(curPhotoFocus);
            removePhotoInAlbumAndRefreshView(curPhotoFocus);
          }
        }

      }
    }
  }

  /**
   * Deletes the photo from the vault; the helper reports back through removePhotoSuccess.
   */
  public void removeCurrPhoto(LockAppMediaObj currPhoto) {
    mPhotoDetailHelper.removePhotoInVault(currPhoto);
  }

  public final void removePhotoInAlbumAndRefreshView(LockAppMediaObj curPhotoFocus) {
    // A delete reaches here twice (the success event and the helper's own call): only the first
    // removes the photo and moves the focus.
    if (!mPhotos.remove(curPhotoFocus)) {
      return;
    }
    if (mPhotos.isEmpty()) {
      ((AppPhotoDetailMvpView) this.mvpView).emptyPhoto();
    } else {
      // The focus steps back one whenever it is above zero, whichever photo was removed. With
      // three photos and focus 2, a removal leaves two photos and focus 1. At focus 0 the focus
      // stays 0, and the next photo slides into that slot.
      if (mIdCurFocus > 0) {
        mIdCurFocus = mIdCurFocus - 1;
      }
      ((AppPhotoDetailMvpView) this.mvpView).displayPhotos(mPhotos, mIdCurFocus);
    }
  }
}
