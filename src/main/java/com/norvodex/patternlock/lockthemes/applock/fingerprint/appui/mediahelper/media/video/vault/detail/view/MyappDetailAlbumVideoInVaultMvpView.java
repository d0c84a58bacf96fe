/*
 * Callbacks that an album screen of vault videos implements: toolbar title, the video grid,
 * selecting all or none, confirming unlock or removal of the selection, switching between edit and
 * view screens, back handling and opening one video's detail.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.view;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBaseMvpView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;

import java.util.ArrayList;

public interface MyappDetailAlbumVideoInVaultMvpView extends AppBaseMvpView {

    void confirmOnBackPressed();

    void showTitleToolbar(String title);

    void displayVideoInAlbum(ArrayList<LockAppMediaObj> videos);

    void confirmUnlockVideoSeleted();

    void onReturnVideoVault();

    void confirmRemoveVideoSelected();

    void justSelectedAllVideos();

    void justUnSelectAllVideos();

    void emptyVideoSelected();

    void loadScreenEditVideos();

    void loadScreenViewVideo();

    void loadBannderAds();

    /**
     * Receives an index into the album together with the album itself.
     */
    void loadDetailVideo(int podition, AppLockMediaAlbum album);

}
