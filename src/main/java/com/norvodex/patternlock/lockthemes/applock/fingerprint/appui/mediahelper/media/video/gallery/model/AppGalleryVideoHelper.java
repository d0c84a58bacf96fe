/*
 * Holds the shared state for loading gallery videos: a context, a video-loading task and the
 * results callback that AppGalleryVideoListener reports to.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery.model;

import android.content.Context;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.GetAlbumMediaResultsApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.LockGetVideoInDeviceTaskApp;

public class AppGalleryVideoHelper {

    public Context mContext;
    public LockGetVideoInDeviceTaskApp mGetVideoInDeviceTask;
    public GetAlbumMediaResultsApp mGetAlbumMediaResults;

    /**
     * Only the context is set here, so mGetAlbumMediaResults starts null and must be assigned
     * before a load completes and the listener uses it.
     */
    public AppGalleryVideoHelper(Context context) {
        mContext = context;
    }
}
