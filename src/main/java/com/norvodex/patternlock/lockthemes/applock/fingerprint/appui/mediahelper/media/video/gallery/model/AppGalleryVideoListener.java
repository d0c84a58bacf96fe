/*
 * Receives the result of the device video load and passes it to the helper's results callback,
 * taking either the empty path or the success path.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery.model;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.LockGetVideoInDeviceTaskApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;

import java.util.Vector;

public class AppGalleryVideoListener implements LockGetVideoInDeviceTaskApp.GetVideoInDeviceListener {

    private final AppGalleryVideoHelper helper;

    public AppGalleryVideoListener(AppGalleryVideoHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onGetVideosComplete(Vector<AppLockMediaAlbum> arrMediaAlbums) {
        // A null vector and an empty one are treated alike, so emptyAlbumMedia is the only call
        // made then; a non-empty album list goes to getAlbumMediaSuccess unchanged.
        if (null == arrMediaAlbums || arrMediaAlbums.isEmpty()) {
            helper.mGetAlbumMediaResults.emptyAlbumMedia();
        } else {
            helper.mGetAlbumMediaResults.getAlbumMediaSuccess(arrMediaAlbums);
        }
    }
}
