/*
 * Lists the calls the vault album presenter makes on its screen. These cover the toolbar title and
 * select-all state, switching between view and edit modes, opening an item's detail, redrawing the
 * list, confirmation prompts, the empty-selection notice and banner loading.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.view;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBaseMvpView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;

import java.util.Vector;

public interface MyDetailAlbumMediaInVaultMvpView extends AppBaseMvpView {
    // Toolbar

    void showTitleToolbar(String title);

    void justSelectedAllPhotos();

    void justUnSelectAllPhotos();

    void onReturnPhotoVault();

    //vault
    void loadScreenViewPhotos();

    void loadScreenEditPhotos();

    /**
     * The presenter passes the item's index in the album list as the first argument.
     */
    void loadDetailMedia(int mode, AppLockMediaAlbum mediaAlbum);

    void displayPhotosInAlbum(Vector<LockAppMediaObj> mediaList);

    //confirm
    void confirmOnBackPressed();

    //unlock
    void confirmUnlockPhotoSeleted();

    void confirmRemovePhotoSelected();

    void emptyPhotoSelected();


    //BannerAd
    void loadBannderAds();
}
