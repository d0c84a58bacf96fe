/*
 * Receives the result of a background file deletion and updates the bound presenter. On success it
 * removes each selected photo from the album's list, empties the selection, then refreshes the
 * title bar and the photo display.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.model;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.LockAppDeleteMediaFilesTask;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.presenter.LockMyDetailAlbumPhotoInVaultPresenter;

public class LockDetailAlbumPhotoInVaultDeleteListener implements LockAppDeleteMediaFilesTask.DeleteFilesListenter {
    public final LockDetailAlbumPhotoInVaultHelper helper;

    public LockDetailAlbumPhotoInVaultDeleteListener(LockDetailAlbumPhotoInVaultHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onSuccess() {
        // The presenter is null until bindActivityAfterGetDataFromStorage runs; in that case a
        // successful delete changes nothing on screen.
        LockMyDetailAlbumPhotoInVaultPresenter presenter = this.helper.mGetPhotoAlbumInVaultResult;
        if (presenter != null) {
            // Drop the deleted photos from the album before clearing the selection
            for (LockAppMediaObj media : presenter.mListPhotoSelected) {
                // List.remove matches by equals, so only album entries equal to a selected object
                // are dropped.
                presenter.mMediaAlbum.getMediaList().remove(media);
            }
            // The selection is cleared only after the loop, because the loop reads it.
            presenter.mListPhotoSelected.clear();
            // Runs after clearing, so the title reflects an empty selection.
            presenter.updateTitleBar();
            presenter.refreshAndDisplayPhotos();
        }
    }
}
