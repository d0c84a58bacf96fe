/*
 * Carries out delete and unlock actions for the photos of an album in the vault. Deletion starts a
 * background task whose listener calls back into the presenter bound through
 * bindActivityAfterGetDataFromStorage, so that presenter should be bound before
 * removePhotosInAlbum is used. Unlocking shows a toast and queues the items for UnlockMediaService
 * instead. The latest delete task is kept so the screen can cancel it.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.model;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.LockAppDeleteMediaFilesTask;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.presenter.LockMyDetailAlbumPhotoInVaultPresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.vault.UnlockMediaService;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.LockToastUtils;

import java.util.ArrayList;

import norvodex.patternlock.lockthemes.applock.R;

public class LockDetailAlbumPhotoInVaultHelper {
    public Context mContext;
    public LockAppDeleteMediaFilesTask mDeleteFilesTask;
    /**
     * Set by bindActivityAfterGetDataFromStorage and read by the delete listener when a deletion
     * succeeds.
     */
    public LockMyDetailAlbumPhotoInVaultPresenter mGetPhotoAlbumInVaultResult;
    public MaterialDialog mMaterialDialog;

    public LockDetailAlbumPhotoInVaultHelper(Context context) {
        this.mContext = context;
    }

    public void bindActivityAfterGetDataFromStorage(LockMyDetailAlbumPhotoInVaultPresenter presenter) {
        mGetPhotoAlbumInVaultResult = presenter;
    }

    /**
     * Deletes the files in the background; the listener then drops them from the presenter's
     * album.
     */
    public void removePhotosInAlbum(ArrayList<LockAppMediaObj> photos) {
        // Each call creates a new task and overwrites the field, so cancelDeleteFileTask reaches
        // only the latest one.
        mDeleteFilesTask = new LockAppDeleteMediaFilesTask(mContext, new LockDetailAlbumPhotoInVaultDeleteListener(this));
        mDeleteFilesTask.execute(photos);
    }

    /**
     * Moves the items back to their gallery folders through the background service.
     */
    public void unlockPhotoInAlbum(ArrayList<LockAppMediaObj> photos) {
        // The toast appears as soon as the work is queued, before any file has moved.
        LockToastUtils.show(R.string.msg_start_move_media);
        UnlockMediaService.enqueueWork(mContext, photos);
    }

    public void cancelDeleteFileTask() {
        if (mDeleteFilesTask != null) {
            // The field is reset to null, so calling this again, or before any delete, does
            // nothing.
            mDeleteFilesTask.cancel(true);
            mDeleteFilesTask = null;
        }
    }
}
