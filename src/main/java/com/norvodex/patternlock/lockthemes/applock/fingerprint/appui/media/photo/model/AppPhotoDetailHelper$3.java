package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.photo.model;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.AppRotateImageTaskLocks;

/**
 * Same redraw as the other rotation listener: current list and focus are passed to the view
 * unchanged.
 */
public class AppPhotoDetailHelper$3 implements AppRotateImageTaskLocks.RotateImageListener {
    public final AppPhotoDetailHelper helper;

    public AppPhotoDetailHelper$3(AppPhotoDetailHelper helper) {
        this.helper = helper;
    }

    @Override
    public void rotateAllSuccess() {
        // Fails if the presenter or its view was cleared before the rotation finished.
        this.helper.mGetPhotoDetailResult.mvpView.refreshPhotos(this.helper.mGetPhotoDetailResult.mPhotos, this.helper.mGetPhotoDetailResult.mIdCurFocus);
    }
}
