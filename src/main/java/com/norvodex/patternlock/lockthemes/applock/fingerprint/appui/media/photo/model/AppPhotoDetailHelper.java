/*
 * Runs the background work behind the photo detail screen, deleting or rotating one photo at a
 * time, and reports results back through the presenter in mGetPhotoDetailResult. Each operation
 * stores its task in a field, replacing any earlier one, so cancelTaskApp can stop only the latest
 * delete and the latest rotate. After a delete it posts UNLOCK_MEDIA_SUCCESS on EventBus and also
 * updates the presenter directly. After a rotate it asks the view to refresh with the presenter's
 * current list and focus.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.photo.model;

import android.content.Context;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.AppRotateImageTaskLocks;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.LockAppDeleteMediaFilesTask;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.photo.Apppresenter.MyPhotoDetailPresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MessageEventLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyEventLock;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class AppPhotoDetailHelper {
    /**
     * The presenter to notify; it is set by the caller after construction, since the constructor
     * takes only a context.
     */
    public MyPhotoDetailPresenter mGetPhotoDetailResult;
    public Context mContext;
    public LockAppDeleteMediaFilesTask mDeleteFileTask;
    public AppRotateImageTaskLocks mRotateImageTask;

    public AppPhotoDetailHelper(Context context) {
        mContext = context;
    }

    public void cancelTaskApp() {
        // Cancels with interruption and nulls each field, so a second call does nothing.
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
     * Deletes the photo file in the background; on success the removal is broadcast as an unlock
     * success and the presenter's list is updated.
     */
    public void removePhotoInVault(final LockAppMediaObj obj) {
        // The task takes a list, so the single photo is wrapped in a one-element list.
        ArrayList<LockAppMediaObj> deleteList = new ArrayList<>();
        deleteList.add(obj);
        mDeleteFileTask = new LockAppDeleteMediaFilesTask(mContext, new LockAppDeleteMediaFilesTask.DeleteFilesListenter() {
            @Override
            public final void onSuccess() {
                // The event carries the deleted object, so subscribers such as the presenter's
                // onEvent can match it by uri.
                MessageEventLock messageEvent = new MessageEventLock(MyEventLock.UNLOCK_MEDIA_SUCCESS);
                messageEvent.mediaObj = obj;
                EventBus.getDefault().post(messageEvent);
                // Guarded because the presenter may not have been set.
                if (mGetPhotoDetailResult != null) {
                    mGetPhotoDetailResult.mvpView.removePhotoSuccess(obj);
                    mGetPhotoDetailResult.removePhotoInAlbumAndRefreshView(obj);
                }
            }
        });
        mDeleteFileTask.execute(deleteList);
    }

    /**
     * Turns the photo a quarter to the left, then redraws the current list at the current focus.
     */
    public void rotatePhotoImgLeft(LockAppMediaObj obj) {
        rotatePhotoImg(obj, -90f);
    }

    /**
     * Turns the photo a quarter to the right, then redraws the current list at the current focus.
     */
    public void rotatePhotoImgRight(LockAppMediaObj obj) {
        rotatePhotoImg(obj, 90f);
    }

    /**
     * degrees is -90 for a left turn and 90 for a right turn.
     */
    private void rotatePhotoImg(LockAppMediaObj obj, float degrees) {
        mRotateImageTask = new AppRotateImageTaskLocks(mContext, degrees);
        mRotateImageTask.mListener = new AppRotateImageTaskLocks.RotateImageListener() {
            @Override
            public void rotateAllSuccess() {
                // Dereferences mGetPhotoDetailResult and its view without a check, so both must be
                // set when the task finishes.
                mGetPhotoDetailResult.mvpView.refreshPhotos(mGetPhotoDetailResult.mPhotos, mGetPhotoDetailResult.mIdCurFocus);
            }
        };
        mRotateImageTask.execute(obj);
    }
}
