/*
 * Reacts to one finished delete task for one vault video. On success it broadcasts the deleted
 * object as an UNLOCK_MEDIA_SUCCESS event on the default EventBus. Then, when the helper has a
 * presenter attached, it reports the removal to that presenter's view and asks the presenter to
 * drop the video.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.video.model;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.LockAppDeleteMediaFilesTask;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MessageEventLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyEventLock;

import org.greenrobot.eventbus.EventBus;

public class DetailVideoDeleteListener implements LockAppDeleteMediaFilesTask.DeleteFilesListenter {
    public final DetailVideoHelper helper;
    public final LockAppMediaObj mediaObj;

    public DetailVideoDeleteListener(DetailVideoHelper helper, LockAppMediaObj lockVideoObj) {
        this.helper = helper;
        this.mediaObj = lockVideoObj;
    }

    @Override
    public final void onSuccess() {
        MessageEventLock messageObj = new MessageEventLock(MyEventLock.UNLOCK_MEDIA_SUCCESS);
        messageObj.mediaObj = this.mediaObj;
        EventBus.getDefault().post(messageObj);
        // Skipped when no presenter is linked, which leaves the posted event as the only notice of
        // the delete.
        if (this.helper.mVideoDetailResult != null) {
            this.helper.mVideoDetailResult.mvpView.removeVideoSuccess(this.mediaObj);
            this.helper.mVideoDetailResult.removeVideoInAlbumAndRefreshView(this.mediaObj);
        }
    }
}
