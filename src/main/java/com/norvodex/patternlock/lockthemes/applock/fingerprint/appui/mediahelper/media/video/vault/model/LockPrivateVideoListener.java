/*
 * Receives the albums found by LockGetVideoInDeviceTaskApp and passes them to the helper's
 * mGetAlbumMediaResults. It chooses between the success path and the empty path.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.model;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.LockGetVideoInDeviceTaskApp;

import java.util.Vector;

public class LockPrivateVideoListener implements LockGetVideoInDeviceTaskApp.GetVideoInDeviceListener {
    private final LockPrivateVideoHelper privateVideoHelper;

    public LockPrivateVideoListener(LockPrivateVideoHelper privateVideoHelper) {
        this.privateVideoHelper = privateVideoHelper;
    }

    @Override
    public final void onGetVideosComplete(Vector unhideVideoAlbums) {
        LockPrivateVideoHelper privateVideoHelper = this.privateVideoHelper;
        // Both null and an empty Vector go to emptyAlbumMedia. Because of this,
        // getAlbumMediaSuccess never sees an empty list. The helper's mGetAlbumMediaResults must
        // be set before the task completes.
        if (unhideVideoAlbums != null && !unhideVideoAlbums.isEmpty()) {
            privateVideoHelper.mGetAlbumMediaResults.getAlbumMediaSuccess(unhideVideoAlbums);
        } else {
            privateVideoHelper.mGetAlbumMediaResults.emptyAlbumMedia();
        }
    }
}
