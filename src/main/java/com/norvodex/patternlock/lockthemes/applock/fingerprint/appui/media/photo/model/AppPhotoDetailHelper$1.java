package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.photo.model;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.LockAppDeleteMediaFilesTask;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MessageEventLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyEventLock;

import org.greenrobot.eventbus.EventBus;

/**
 * Delete listener that broadcasts the removal as an unlock success and then updates the
 * presenter's list.
 */
public class AppPhotoDetailHelper$1 implements LockAppDeleteMediaFilesTask.DeleteFilesListenter {
    public final AppPhotoDetailHelper helper;
    public final LockAppMediaObj mediaObj;
    public final LockAppMediaObj deletedObj;

    public AppPhotoDetailHelper$1(AppPhotoDetailHelper helper, LockAppMediaObj obj) {
        this.helper = helper;
        this.mediaObj = obj;
        // Both fields hold the same object passed in; onSuccess reads deletedObj.
        this.deletedObj = obj;
    }

    @Override
    public final void onSuccess() {
        LockAppMediaObj obj = this.deletedObj;
        // Posting the event also reaches a registered presenter, whose handler removes the first
        // photo with the same uri.
        MessageEventLock messageEvent = new MessageEventLock(MyEventLock.UNLOCK_MEDIA_SUCCESS);
        messageEvent.mediaObj = obj;
        EventBus.getDefault().post(messageEvent);
        // A null presenter check skips the view update but the event has already been posted.
        if (this.helper.mGetPhotoDetailResult != null) {
            this.helper.mGetPhotoDetailResult.mvpView.removePhotoSuccess(obj);
            this.helper.mGetPhotoDetailResult.removePhotoInAlbumAndRefreshView(obj);
        }
    }
}
