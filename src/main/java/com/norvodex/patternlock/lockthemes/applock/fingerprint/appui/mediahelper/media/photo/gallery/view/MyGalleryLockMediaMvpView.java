/*
 * Contract for the gallery album screen: the view gets the album list to show, is told when the
 * gallery has no albums, and is asked to load its banner ad.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.view;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBaseMvpView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;

import java.util.ArrayList;

public interface MyGalleryLockMediaMvpView extends AppBaseMvpView {
    /**
     * Loading Gallery to View
     *
     * @param arr Array Chứa Album
     */
    void loadGalleryAlbums(ArrayList<AppLockMediaAlbum> arr);

    void emptyGallery();

    /**
     * LoadBannerAds
     */
    void loadBannerAds();
}
