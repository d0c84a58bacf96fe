/*
 * Runs the background jobs behind the photo-detail screen's delete and rotate actions and routes
 * their results back to the presenter. removePhotoInVault and the two rotate methods each start a
 * task and keep it in a field, so that cancelTask can stop it. Their callbacks read the presenter
 * from mGetPhotoDetailResult. A finished delete posts an UNLOCK_MEDIA_SUCCESS event carrying the
 * photo and also updates the presenter directly.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.photo.model;

import android.content.Context;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.AppRotateImageTaskLocks;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.LockAppDeleteMediaFilesTask;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.photo.presenter.AppPhotoDetailPresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.photo.view.AppPhotoDetailMvpView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MessageEventLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyEventLock;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MyAppPhotoDetailHelper {
  public Context mContext;
  public AppRotateImageTaskLocks mRotateImageTask;
  public LockAppDeleteMediaFilesTask mDeleteFileTask;
  /**
   * The presenter that the task callbacks update. It stays null until assigned from outside, and
   * in that case the delete callback skips the view updates.
   */
  public AppPhotoDetailPresenter mGetPhotoDetailResult;

  public MyAppPhotoDetailHelper(Context context) {
    this.mContext = context;
  }

  /**
   * Cancels whichever tasks are still referenced and clears the fields. The null checks let this
   * run when nothing was started or after an earlier cancel.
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

  /**
   * Deletes the photo file in the background; on success the removal is broadcast and the
   * presenter drops it from the pager.
   */
  public void removePhotoInVault(final LockAppMediaObj mediaObj) {
    // The delete task takes a list, so the single photo is wrapped in a one-element list.
    ArrayList<LockAppMediaObj> deleteList = new ArrayList<>();
    deleteList.add(mediaObj);
    // Starting a new delete replaces the field, so cancelTask only reaches the most recent delete
    // task.
    mDeleteFileTask = new LockAppDeleteMediaFilesTask(mContext, new LockAppDeleteMediaFilesTask.DeleteFilesListenter() {
      @Override
      public final void onSuccess() {
        // The event carries the deleted photo, so subscribers such as the presenter's onEvent can
        // match it by uri.
        MessageEventLock messageEventLock = new MessageEventLock(MyEventLock.UNLOCK_MEDIA_SUCCESS);
        messageEventLock.mediaObj = mediaObj;
        EventBus.getDefault().post(messageEventLock);
        AppPhotoDetailPresenter appPhotoDetailPresenter = mGetPhotoDetailResult;
        if (appPhotoDetailPresenter != null) {
          ((AppPhotoDetailMvpView) appPhotoDetailPresenter.mvpView).removePhotoSuccess(mediaObj);
          appPhotoDetailPresenter.removePhotoInAlbumAndRefreshView(mediaObj);
        }
      }
    });
    mDeleteFileTask.execute(deleteList);
  }

  /**
   * Turns the photo a quarter to the left, then redraws the photo list at the current focus.
   */
  public void rotatePhotoImgLeft(LockAppMediaObj mediaObj) {
    rotatePhotoImg(mediaObj, -90f);
  }

  /**
   * Turns the photo a quarter to the right, then redraws the photo list at the current focus.
   */
  public void rotatePhotoImgRight(LockAppMediaObj mediaObj) {
    rotatePhotoImg(mediaObj, 90f);
  }

  private void rotatePhotoImg(LockAppMediaObj mediaObj, float degrees) {
    // The sign of the angle picks the direction: -90 turns left and 90 turns right. The task gets
    // the angle at construction and the photo at execute.
    mRotateImageTask = new AppRotateImageTaskLocks(mContext, degrees);
    mRotateImageTask.mListener = new AppRotateImageTaskLocks.RotateImageListener() {
      @Override
      public void rotateAllSuccess() {
        // The view is redrawn from the presenter's current list and focus index, not from the
        // rotated object, so the pager keeps its position.
        AppPhotoDetailPresenter appPhotoDetailPresenter = mGetPhotoDetailResult;
        ((AppPhotoDetailMvpView) appPhotoDetailPresenter.mvpView).refreshPhotos(appPhotoDetailPresenter.mPhotos, appPhotoDetailPresenter.mIdCurFocus);
      }
    };
    mRotateImageTask.execute(mediaObj);
  }

}
