/*
 * Contract the video gallery screen implements; MyGalleryVideoPresenter pushes album results into
 * it through loadGalleryAlbums, or emptyGallery when no albums are found.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery.view;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBaseMvpView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;

import java.util.ArrayList;

public interface GalleryVideoMvpViewApp extends AppBaseMvpView {
    void loadBannerAds();

    void emptyGallery();

    void loadGalleryAlbums(ArrayList<AppLockMediaAlbum> albums);
}
