/*
 * Keeps the ordered vector of videos shown on the detail screen and the focused index, and shrinks
 * both when a video leaves the vault. Removal arrives by two routes: the UNLOCK_MEDIA_SUCCESS
 * event, handled on the main thread and matched by uri, and a direct call from
 * DetailVideoDeleteListener. Both routes end in removeVideoInAlbumAndRefreshView, which tells the
 * view either to show the empty state or to redraw with the new focus.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.video.presenter;

import android.text.TextUtils;

import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBasePresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.video.model.DetailVideoHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.video.view.LockDetailVideoMvpView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MessageEventLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyEventLock;
import com.utility.DebugLog;

import java.util.Vector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DetailVideoPresenterApp extends AppBasePresenter<LockDetailVideoMvpView> {
    public DetailVideoHelper mDetailVideoHelper;
    public boolean mIsShowVideoFullScreen;

    public int mIdCurFocus;
    public Vector<LockAppMediaObj> mVideos;

    @Override
    public void detachView() {
        // Once unregistered, the bus stops delivering events to onEvent.
        mvpView = null;
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEventLock myEvent) {
        MyEventLock event = myEvent.event;
        if (event == MyEventLock.UNLOCK_MEDIA_SUCCESS) {
            LockAppMediaObj photoObj = myEvent.mediaObj;
            if (photoObj == null) {
                return;
            }

            DebugLog.loge(event);
            // With no videos the event is ignored.
            if (PatternLockUtils.isEmptyList(mVideos)) {
                return;
            }

            for (LockAppMediaObj myPhoto : mVideos) {
                // Matches on uri with the null-aware TextUtils.equals and passes on the vector's
                // own element, so remove() finds that same object; only the first match is
                // handled.
                if (TextUtils.equals(myPhoto.uri, photoObj.uri)) {

                    mvpView.unlockVideoSuccess(myPhoto);

                    removeVideoInAlbumAndRefreshView(myPhoto);
                    return;
                }
            }
        }
    }

    public void removeVideoInAlbumAndRefreshView(LockAppMediaObj deleteAudioObj) {
        // A delete reaches here twice (the success event and the listener's own call): only the
        // first removes the video and moves the focus.
        if (!this.mVideos.remove(deleteAudioObj)) {
            return;
        }

        if (this.mVideos.isEmpty()) {
            mvpView.emptyVideo();
            return;
        }

        // Focus steps back one whenever it is above zero, whichever item was removed: with 3
        // videos and focus 2, any removal leaves 2 videos and focus 1, while focus 0 stays 0.
        if (this.mIdCurFocus > 0) {
            this.mIdCurFocus--;
        }

        mvpView.displayVideos(this.mVideos, this.mIdCurFocus);
    }


}
