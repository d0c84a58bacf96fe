/*
 * Holds the Context and result callback that GalleryLockMediaPresenter.getGalleryAlbums reads;
 * mGetPhotoResult starts null and must be assigned before that call.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.model;

import android.content.Context;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.GetAlbumMediaResultsApp;

public class AppLockGalleryMediaHelper {

    public GetAlbumMediaResultsApp mGetPhotoResult;
    public Context mContext;

    public AppLockGalleryMediaHelper(Context context) {
        mContext = context;
    }
}
