/*
 * Runs the background deletion of vault videos for the album detail screen and, once it succeeds,
 * updates the presenter it was given. The presenter is reached only through the public
 * mGetVideoAlbumInVaultResult field, which the caller must set before the task reports success. If
 * that field is still null, the files are deleted but the album list, the selection and the screen
 * stay unchanged.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.model;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.LockAppDeleteMediaFilesTask;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.presenter.mDetailAlbumVideoInVaultPresenter;

import java.util.ArrayList;

public class DetailAlbumVideoInVaultHelperApp {
    public Context mContext;
    public MaterialDialog mMaterialDialog;
    public LockAppDeleteMediaFilesTask mDeleteFilesTask;
    public mDetailAlbumVideoInVaultPresenter mGetVideoAlbumInVaultResult;

    public DetailAlbumVideoInVaultHelperApp(Context context) {
        this.mContext = context;
    }

    /**
     * Deletes the given videos in the background; when done, the presenter's album and screen are
     * brought in line with the deleted files.
     */
    @SuppressWarnings("unchecked")
    public void removeVideosInAlbum(ArrayList<LockAppMediaObj> videos) {
        // A new task is created on each call and stored in mDeleteFilesTask, replacing any earlier
        // reference.
        mDeleteFilesTask = new LockAppDeleteMediaFilesTask(mContext, new LockAppDeleteMediaFilesTask.DeleteFilesListenter() {
            @Override
            public void onSuccess() {
                if (mGetVideoAlbumInVaultResult != null) {
                    // The loop removes the presenter's current selection from the album list, not
                    // the videos argument. The selection is then cleared, so the title loses its
                    // count and the refresh shows the remaining videos, or leaves for the vault
                    // screen if none remain.
                    for (LockAppMediaObj deleteVideo : mGetVideoAlbumInVaultResult.mListVideoSelected) {
                        mGetVideoAlbumInVaultResult.mMediaAlbum.getMediaList().remove(deleteVideo);
                    }
                    mGetVideoAlbumInVaultResult.mListVideoSelected.clear();
                    mGetVideoAlbumInVaultResult.updateTitleBar();
                    mGetVideoAlbumInVaultResult.refreshAndDisplayVideos();
                }
            }
        });
        mDeleteFilesTask.execute(videos);
    }
}
