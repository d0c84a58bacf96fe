/*
 * Holds the state shared by private-video loading. The presenter stores the running device-video
 * task here, and the listener reads mGetAlbumMediaResults from it to hand over the results.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.model;

import android.content.Context;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.GetAlbumMediaResultsApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.LockGetVideoInDeviceTaskApp;

public class LockPrivateVideoHelper {
    public Context mContext;
    public LockGetVideoInDeviceTaskApp mGetVideoInDeviceTask;
    public GetAlbumMediaResultsApp mGetAlbumMediaResults;

    public LockPrivateVideoHelper(Context context) {
        this.mContext = context;
    }
}
