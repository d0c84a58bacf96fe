/*
 * Declares the calls a photo detail presenter makes on its screen. These cover confirmation
 * prompts before unlocking or removing the current photo, the success results, and paging updates
 * that show, refresh or clear the photo list at a given position.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.photo.view;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBaseMvpView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;

import java.util.Vector;

public interface AppPhotoDetailMvpView extends AppBaseMvpView {
    //confirm
    void confirmUnlockCurrPhoto();

    void confirmRemoveCurrPhoto();

    //result
    void removePhotoSuccess(LockAppMediaObj photo);

    void unlockPhotoSuccess(LockAppMediaObj photo);

    //Touch view
    void shareCurrPhotoViaOtherApps();

    void loadMoreActions();

    /**
     * Receives the presenter's newly flipped full-screen flag each time a page in
     * LockMySlidingImageAdapter is single- or double-tapped.
     */
    void showPhotoFullScreen(boolean show);

    void loadDetailInfoPhoto(LockAppMediaObj photo);

    void displayPhotos(Vector<LockAppMediaObj> photos, int position);

    void refreshPhotos(Vector<LockAppMediaObj> photos, int position);

    void emptyPhoto();
}
