/*
 * Calls the selection screen must accept from its presenter: toolbar title, the video grid,
 * confirmations for moving or leaving, and finishing.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery.select.view;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBaseMvpView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;

import java.util.ArrayList;

public interface SelectAlbumVideosMvpViewApp extends AppBaseMvpView {

    /**
     * The presenter passes either the album name alone or the name with the selected count in
     * parentheses.
     */
    void showTitleToolBar(String titleToolBar);

    /**
     * Receives a fresh copy of the album list each time.
     */
    void displayVideosInAlbum(ArrayList<LockAppMediaObj> mediaObjList);

    void confirmMoveVideoToPrivateVault();

    void emptyVideoNeedPrivate();

    void onFinish();

    void confirmOnBackPressed();

}
