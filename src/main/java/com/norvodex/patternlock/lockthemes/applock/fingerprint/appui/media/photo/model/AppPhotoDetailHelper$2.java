package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.photo.model;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.AppRotateImageTaskLocks;

/**
 * Rotation listener that redraws the current list at the current focus once every rotation has
 * finished.
 */
public class AppPhotoDetailHelper$2 implements AppRotateImageTaskLocks.RotateImageListener {
    public final AppPhotoDetailHelper helper;

    public AppPhotoDetailHelper$2(AppPhotoDetailHelper helper) {
        this.helper = helper;
    }

    @Override
    public void rotateAllSuccess() {
        // Assumes the presenter and its view are still set; a null at either point throws here.
        this.helper.mGetPhotoDetailResult.mvpView.refreshPhotos(this.helper.mGetPhotoDetailResult.mPhotos, this.helper.mGetPhotoDetailResult.mIdCurFocus);
    }
}
