/*
 * Presenter for the screen that picks videos from one album to hide. It keeps the album being
 * shown and the list of videos the user has ticked, and it drives the view's grid and toolbar
 * title. The adapter's click handler adds items to and removes them from mListNeedPrivate, then
 * calls updateTitleToolbar. When a LOCK_MEDIA_SUCCESS event arrives, the presenter takes the
 * locked item out of the album and redraws the grid. mMediaAlbum and mAlbumName must be set before
 * events or title updates arrive.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery.select.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBasePresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery.select.model.AppSelectHideVideosHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery.select.view.SelectAlbumVideosMvpViewApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MessageEventLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyEventLock;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppSelectVideosmyPresenter extends AppBasePresenter<SelectAlbumVideosMvpViewApp> {

    public String mAlbumName;
    public Context mContext;
    /**
     * Videos the user has ticked. The adapter changes this list on each toggle, and its size
     * becomes the count shown in the toolbar title.
     */
    public ArrayList<LockAppMediaObj> mListNeedPrivate = new ArrayList<>();
    public AppLockMediaAlbum mMediaAlbum;
    public AppSelectHideVideosHelper mSelectVideosHelper;

    public AppSelectVideosmyPresenter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * MAIN delivery runs this handler on the UI thread, so the view calls and onBackPressed below
     * are safe there. It only fires while this object is registered with an EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventLock event) {
        if (event.event == MyEventLock.LOCK_MEDIA_SUCCESS) {
            // Fallback branch, taken when there is no album, the album list is empty, or the event
            // carries no media object.
            if (mMediaAlbum == null || PatternLockUtils.isEmptyList(mMediaAlbum.getMediaList()) || event.mediaObj == null) {
                if (mMediaAlbum != null) {
                    if (!AppLockUtils.isEmptyList(mMediaAlbum.getMediaList())) {
                        // Drop entries whose files no longer exist on disk
                        ArrayList<LockAppMediaObj> arrayListRemove = new ArrayList<>();
                        // Missing files are collected first and removed afterwards with removeAll.
                        // Removing them inside the for-each loop would throw
                        // ConcurrentModificationException.
                        for (LockAppMediaObj lockAppMediaObj : mMediaAlbum.getMediaList()) {
                            if (!new File(lockAppMediaObj.uri).exists()) {
                                arrayListRemove.add(lockAppMediaObj);
                            }
                        }
                        mMediaAlbum.getMediaList().removeAll(arrayListRemove);
                        if (!PatternLockUtils.isEmptyList(mMediaAlbum.getMediaList())) {
                            if (isViewAttached()) {
                                // Hands the view a copy, so the view never holds the album's own
                                // list.
                                mvpView.displayVideosInAlbum(new ArrayList<>(mMediaAlbum.getMediaList()));
                                return;
                            }
                            return;
                        }
                    }
                    // Reached when the album list is empty, either before or after pruning. The
                    // screen is then closed with a back press, which requires mContext to be an
                    // Activity or the cast throws ClassCastException.
                    Context context = mContext;
                    ((Activity) context).onBackPressed();
                    return;
                }
                return;
            }
            // Removes only the first entry whose uri matches the event's uri. The method returns
            // right after list.remove, so the iterator is never advanced after the list has
            // changed.
            Iterator<LockAppMediaObj> it = mMediaAlbum.getMediaList().iterator();
            while (it.hasNext()) {
                LockAppMediaObj next = it.next();
                if (TextUtils.equals(next.uri, event.mediaObj.uri)) {
                    mMediaAlbum.getMediaList().remove(next);
                    if (isViewAttached()) {
                        mvpView.displayVideosInAlbum(new ArrayList<>(mMediaAlbum.getMediaList()));
                        return;
                    }
                    return;
                }
            }
        }
    }

    /**
     * Example: with album "Trip" and 3 ticked videos, the title is "Trip (3)"; with none ticked it
     * is just "Trip". mvpView is used here without an isViewAttached check.
     */
    public final void updateTitleToolbar() {
        if (mListNeedPrivate.isEmpty()) {
            mvpView.showTitleToolBar(mAlbumName);
            return;
        }
        mvpView.showTitleToolBar(mAlbumName + " (" + mListNeedPrivate.size() + ")");
    }
}
