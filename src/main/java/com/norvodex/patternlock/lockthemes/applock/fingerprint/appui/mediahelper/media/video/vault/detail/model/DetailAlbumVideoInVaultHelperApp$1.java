package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.model;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.LockAppDeleteMediaFilesTask;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;

/**
 * Delete-task callback that brings the presenter's lists and screen in line with the deleted
 * files.
 */
public class DetailAlbumVideoInVaultHelperApp$1 implements LockAppDeleteMediaFilesTask.DeleteFilesListenter {
    public final DetailAlbumVideoInVaultHelperApp helperApp;


    public DetailAlbumVideoInVaultHelperApp$1(DetailAlbumVideoInVaultHelperApp helperApp) {
        this.helperApp = helperApp;
    }

    @Override
    public void onSuccess() {
        // The presenter may be unset, in which case a successful delete leaves the screen
        // untouched.
        if (this.helperApp.mGetVideoAlbumInVaultResult != null) {
            for (LockAppMediaObj deleteVideo : this.helperApp.mGetVideoAlbumInVaultResult.mListVideoSelected) {
                // Each selected video is removed from the album list by equals, so removed entries
                // must be the same objects the album holds.
                this.helperApp.mGetVideoAlbumInVaultResult.mMediaAlbum.getMediaList().remove(deleteVideo);
            }
            // Selection is cleared before the title and list are redrawn, so the title shows the
            // bare album name.
            this.helperApp.mGetVideoAlbumInVaultResult.mListVideoSelected.clear();
            this.helperApp.mGetVideoAlbumInVaultResult.updateTitleBar();
            this.helperApp.mGetVideoAlbumInVaultResult.refreshAndDisplayVideos();
        }
    }
}
