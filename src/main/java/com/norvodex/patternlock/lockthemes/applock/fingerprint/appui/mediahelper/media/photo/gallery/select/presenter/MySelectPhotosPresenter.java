/*
 * Presenter for the photo-selection screen. getPhotoInAlbums reads an album from a result Intent
 * and passes it through the helper's callback, which records the name and collects photos already
 * marked selected into mListPhotoNeedPrivate. The toolbar title shows that count.
 * movePhotosToVault hands a copy of the list to the helper. On the main thread it listens on
 * EventBus for LOCK_MEDIA_SUCCESS to drop vaulted or vanished files from the displayed album,
 * leaving the screen when none remain. mHelper and the view must be set before these calls,
 * because most methods use them without null checks.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.select.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBasePresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.select.model.AppSelectPhotosHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.select.model.MyGetAlbumAndMoveToVaultResult;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.select.view.LockSelectPhotosMvpView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MessageEventLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyEventLock;
import com.utility.DebugLog;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MySelectPhotosPresenter extends AppBasePresenter<LockSelectPhotosMvpView> implements MyGetAlbumAndMoveToVaultResult {

    /**
     * Not assigned in this class; whoever creates the presenter must set it before
     * movePhotosToVault or getPhotoInAlbums runs.
     */
    public AppSelectPhotosHelper mHelper;

    public Context mContext;
    public AppLockMediaAlbum mMediaAlbum;
    public String mAlbumName;
    /**
     * Pending selection; starts empty and is emptied after each hand-off to the vault.
     */
    public ArrayList<LockAppMediaObj> mListPhotoNeedPrivate = new ArrayList<>();

    public MySelectPhotosPresenter(Context context) {
        mContext = context;
    }

    /**
     * An empty selection makes the view report it instead of asking for confirmation, so the move
     * flow only proceeds with at least one photo.
     */
    public void validateBeforeToPrivateVault() {
        if (mListPhotoNeedPrivate.isEmpty()) {
            mvpView.emptyPhotoNeedPrivate();
        } else {
            mvpView.confirmMovePhotosToPrivateVault();
        }
    }

    public void movePhotosToVault() {
        // A copy is handed over so the clear on the next line cannot empty the list the helper
        // queued.
        mHelper.movePhotosToPrivateVault(new ArrayList<>(mListPhotoNeedPrivate));
        mListPhotoNeedPrivate.clear();
        // With the list now empty the title drops its count, e.g. "Camera (3)" becomes "Camera".
        updateTitleToolbar();
    }

    @Override
    public void getAlbumNameComplete(String albumName) {
        // Saved so later count updates can rebuild the title.
        mAlbumName = albumName;
        mvpView.showTitleToolbar(albumName);
    }

    @Override
    public void onSuccess(AppLockMediaAlbum mediaAlbum) {
        this.mMediaAlbum = mediaAlbum;
        // Keep photos that were already marked as selected
        for (LockAppMediaObj photo : mediaAlbum.getMediaList()) {
            if (photo.isSelected && !mListPhotoNeedPrivate.contains(photo)) {
                mListPhotoNeedPrivate.add(photo);
            }
        }

        updateTitleToolbar();
        mvpView.displayPhotosInAlbum(mediaAlbum.getMediaList());
    }

    /**
     * Example: album "Camera" with 3 pending photos shows "Camera (3)"; with none it shows just
     * "Camera".
     */
    public final void updateTitleToolbar() {
        if (mListPhotoNeedPrivate.isEmpty()) {
            mvpView.showTitleToolbar(mAlbumName);
        } else {
            mvpView.showTitleToolbar(mAlbumName + " (" + mListPhotoNeedPrivate.size() + ")");
        }
    }

    /**
     * A null Intent or a missing "photo_album" extra does nothing. Otherwise the name callback
     * runs before onSuccess, so the title has a name before the count is added.
     */
    public void getPhotoInAlbums(Intent data) {
        if (data != null) {
            AppLockMediaAlbum photoAlbum = (AppLockMediaAlbum) data.getSerializableExtra("photo_album");
            if (photoAlbum != null) {
                mHelper.mNameAlbum = photoAlbum.name;
                mHelper.mGetAlbumAndMoveToVaultResult.getAlbumNameComplete(mHelper.mNameAlbum);
                mHelper.mGetAlbumAndMoveToVaultResult.onSuccess(photoAlbum);
            }
        }
    }

    /**
     * MAIN thread mode keeps list changes and view updates on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventLock event) {
        if (event.event == MyEventLock.LOCK_MEDIA_SUCCESS) {
            checkExistMedia(event);
        }
    }

    /**
     * If the event names a media item, only the first album entry with the same uri is removed.
     * Otherwise every entry is checked against the file system.
     */
    private void checkExistMedia(MessageEventLock event) {
        if (mMediaAlbum != null && !PatternLockUtils.isEmptyList(mMediaAlbum.getMediaList()) && event.mediaObj != null) {
            for (LockAppMediaObj mediaObj : mMediaAlbum.getMediaList()) {
                if (TextUtils.equals(mediaObj.uri, event.mediaObj.uri)) {
                    mMediaAlbum.getMediaList().remove(mediaObj);
                    if (isViewAttached()) {
                        mvpView.displayPhotosInAlbum(mMediaAlbum.getMediaList());
                    }
                    // Stopping right after the removal matters: continuing the for-each over a
                    // list just changed would throw ConcurrentModificationException.
                    break;
                }
            }

        } else {
            DebugLog.loge("checkExistMedia");
            if (mMediaAlbum != null) {
                // Drop entries whose files are gone; leave the screen if nothing remains
                if (!AppLockUtils.isEmptyList(mMediaAlbum.getMediaList())) {
                    // Missing entries are gathered first and removed afterwards, so the list is
                    // never changed while it is being iterated.
                    ArrayList<LockAppMediaObj> inputList = new ArrayList<>();
                    for (LockAppMediaObj mediaObj : mMediaAlbum.getMediaList()) {
                        File file = new File(mediaObj.uri);
                        if (!file.exists()) {
                            inputList.add(mediaObj);
                            DebugLog.loge("\nFile does not exist: " + file.getName());
                        }
                    }

                    mMediaAlbum.getMediaList().removeAll(inputList);
                    // If some files remain, they are redisplayed and the method returns. Only when
                    // the album is empty, or every file is gone, does it fall through and leave
                    // the screen.
                    if (!PatternLockUtils.isEmptyList(mMediaAlbum.getMediaList())) {
                        if (isViewAttached()) {
                            mvpView.displayPhotosInAlbum(mMediaAlbum.getMediaList());
                        }
                        return;
                    }
                }

                ((Activity) mContext).onBackPressed();
            }
        }
    }

    /**
     * Also stops event delivery, so no later LOCK_MEDIA_SUCCESS reaches a presenter whose view is
     * gone.
     */
    public void detachView() {
        this.mvpView = null;
        EventBus.getDefault().unregister(this);
    }
}
