/*
 * Receives album query results for the device video gallery and forwards them to the attached
 * view, mapping a successful result to loadGalleryAlbums and an empty one to emptyGallery.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery.vpresenter;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBasePresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.GetAlbumMediaResultsApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery.model.AppGalleryVideoHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery.view.GalleryVideoMvpViewApp;

import java.util.ArrayList;
import java.util.Vector;

public class MyGalleryVideoPresenter extends AppBasePresenter<GalleryVideoMvpViewApp>
        implements GetAlbumMediaResultsApp {
    public AppGalleryVideoHelper mGalleryVideoHelper;

    @Override
    public void getAlbumMediaSuccess(Vector<? extends AppLockMediaAlbum> albums) {
        // Copies the Vector into a new ArrayList, since the view takes an ArrayList of the base
        // album type and the wildcard Vector cannot be passed directly.
        ArrayList<AppLockMediaAlbum> mAlbums = new ArrayList<>();
        mAlbums.addAll(albums);
        mvpView.loadGalleryAlbums(mAlbums);
    }

    @Override
    public void emptyAlbumMedia() {
        mvpView.emptyGallery();
    }
}
