/*
 * Holds the state shared by a video delete from the detail screen: the context, the delete task
 * and the presenter whose view must be refreshed.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.video.model;

import android.content.Context;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.LockAppDeleteMediaFilesTask;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.video.presenter.DetailVideoPresenterApp;

public class DetailVideoHelper {
    public Context mContext;
    public LockAppDeleteMediaFilesTask mDeleteFileTask;
    /**
     * May be null; DetailVideoDeleteListener checks it before use.
     */
    public DetailVideoPresenterApp mVideoDetailResult;//Need update view

    public DetailVideoHelper(Context context) {
        this.mContext = context;
    }

}
