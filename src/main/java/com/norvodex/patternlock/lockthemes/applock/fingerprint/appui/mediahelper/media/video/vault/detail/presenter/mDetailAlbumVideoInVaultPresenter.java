/*
 * Keeps the state of one vault album's detail screen (the album, its display name and the videos
 * the user has selected) and pushes changes to the attached view. The constructor registers with
 * the default EventBus and detachView unregisters, so every instance must be detached to stop
 * receiving events. Selection changes drive the select-all state and the title count. An
 * unlock-success event drops the matching video by uri, and refreshAndDisplayVideos either shows
 * the remaining list or sends the view back to the vault when it is empty.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.presenter;

import android.text.TextUtils;

import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBasePresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.model.DetailAlbumVideoInVaultHelperApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.view.MyappDetailAlbumVideoInVaultMvpView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MessageEventLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyEventLock;
import com.utility.DebugLog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class mDetailAlbumVideoInVaultPresenter extends AppBasePresenter<MyappDetailAlbumVideoInVaultMvpView> {

    public AppLockMediaAlbum mMediaAlbum;
    public String mAlbumName;
    public DetailAlbumVideoInVaultHelperApp mDetailAlbumVideoInVaultHelper;

    /**
     * Filled by updateListVideoSelect and emptied by the helper after a successful delete; its
     * size sets the count shown in the title.
     */
    public ArrayList<LockAppMediaObj> mListVideoSelected = new ArrayList<>();
    public boolean mScreenViewVideoIsShowing;

    public mDetailAlbumVideoInVaultPresenter() {
        EventBus.getDefault().register(this);
    }

    public void detachView() {
        mvpView = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the list changes and view calls here run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEventLock event) {
        if (event.event == MyEventLock.UNLOCK_MEDIA_SUCCESS) {
            DebugLog.loge(event.event);

            if (mMediaAlbum != null && !PatternLockUtils.isEmptyList(mMediaAlbum.getMediaList())
                    && event.mediaObj != null) {
                for (LockAppMediaObj mediaObj : mMediaAlbum.getMediaList()
                        ) {
                    // Videos are matched by uri text, so a different object with the same uri
                    // still counts as a match.
                    if (TextUtils.equals(mediaObj.uri, event.mediaObj.uri)) {
                        mMediaAlbum.getMediaList().remove(mediaObj);
                        refreshAndDisplayVideos();
                        // Stopping right after the removal keeps the for-each loop from touching
                        // the list after it changed, which would throw
                        // ConcurrentModificationException.
                        break;
                    }
                }
            }

        }
    }


    public final void refreshAndDisplayVideos() {
        // A copy is passed, so the view's list is separate from the album's own list.
        ArrayList<LockAppMediaObj> mediaObjs = new ArrayList<>(mMediaAlbum.getMediaList());
        if (mediaObjs.isEmpty()){
            mvpView.onReturnVideoVault();
        }else{
            mvpView.displayVideoInAlbum(mediaObjs);
        }

    }


    public void updateListVideoSelect(LockAppMediaObj LockAppMediaObj) {
        if (LockAppMediaObj != null) {
            if (LockAppMediaObj.isSelected)
                mListVideoSelected.add(LockAppMediaObj);
            else
                mListVideoSelected.remove(LockAppMediaObj);

            // change UI Select all.
            if(mListVideoSelected.isEmpty()) {
                mvpView.justUnSelectAllVideos();
            } else if (mListVideoSelected.size() == mMediaAlbum.getMediaList().size()) {
                mvpView.justSelectedAllVideos();
            }

            updateTitleBar();
        }

    }

    public final void updateTitleBar() {
        if (mListVideoSelected.isEmpty()) {
            mvpView.showTitleToolbar(mAlbumName);
        } else {
            // Example: album "Trips" with 3 selected videos shows "Trips (3)".
            mvpView.showTitleToolbar(mAlbumName + " (" + mListVideoSelected.size() + ")");
        }
    }
}
