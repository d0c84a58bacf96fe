/*
 * Drives the screen that lists one vault album. It reads the album from the launching intent,
 * shows its items, switches between view and selection modes, tracks the selected items, and keeps
 * the toolbar title in step with the selection count. The album's media list is edited in place
 * when an item is removed, either through removeMediaAndRefreshView or when an unlock-success
 * event arrives on the main thread. Each removal redraws the list or, once the album is empty,
 * returns to the vault. The EventBus subscription starts in the constructor and lasts until
 * detachView.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBasePresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.model.LockDetailAlbumPhotoInVaultHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.view.MyDetailAlbumMediaInVaultMvpView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MessageEventLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyEventLock;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LockMyDetailAlbumPhotoInVaultPresenter extends AppBasePresenter<MyDetailAlbumMediaInVaultMvpView> {
    /**
     * Holds the selected items in the order they were reported. It is kept in step by
     * updateListPhotoSelect, which does not filter out duplicates.
     */
    public ArrayList<LockAppMediaObj> mListPhotoSelected = new ArrayList<>();
    public LockDetailAlbumPhotoInVaultHelper mAlbumInVaultHelper;
    public AppLockMediaAlbum mMediaAlbum;
    public String mAlbumName;

    /**
     * Starts false, so the first changeVisibleScreen call opens view mode.
     */
    public boolean mScreenViewPhotosIsShowing;

    public LockMyDetailAlbumPhotoInVaultPresenter() {
        EventBus.getDefault().register(this);
    }

    /**
     * Must be called once the view goes away, or the bus keeps delivering events to this
     * presenter. After this call, any method that reaches mvpView fails, because it is null.
     */
    public void detachView() {
        mvpView = null;
        EventBus.getDefault().unregister(this);
    }

    public void bindAlbumInVaultHelper(LockDetailAlbumPhotoInVaultHelper albumInVaultHelper) {
        mAlbumInVaultHelper = albumInVaultHelper;
    }

    public void setUIAndInitListener() {
        mvpView.loadBannderAds();
    }

    /**
     * Reads the album passed under "photo_album"; without one the screen stays empty.
     */
    public void getIntentData(Intent intent) {
        if (intent == null) {
            return;
        }
        AppLockMediaAlbum album = (AppLockMediaAlbum) intent.getSerializableExtra("photo_album");
        if (album != null) {
            mMediaAlbum = album;
            mAlbumName = album.name;
            updateTitleBar();
            refreshAndDisplayPhotos();
        }
    }

    public void loadScreenViewPhotos() {
        mScreenViewPhotosIsShowing = true;
        mvpView.loadScreenViewPhotos();
    }

    public void loadScreenEditPhotos() {
        mScreenViewPhotosIsShowing = false;
        mvpView.loadScreenEditPhotos();
    }

    /**
     * Toggles between view mode and edit (selection) mode.
     */
    public void changeVisibleScreen() {
        if (mScreenViewPhotosIsShowing) {
            loadScreenEditPhotos();
        } else {
            loadScreenViewPhotos();
        }
    }

    /**
     * Back with a selection asks before discarding it; otherwise the screen returns to the vault.
     */
    public void checkConfirmAction() {
        if (!mListPhotoSelected.isEmpty()) {
            mvpView.confirmOnBackPressed();
        } else {
            mvpView.onReturnPhotoVault();
        }
    }

    /**
     * A copy, so clearing the selection afterwards does not change the list being handled.
     */
    public ArrayList<LockAppMediaObj> getPhotoSelected() {
        return new ArrayList<>(mListPhotoSelected);
    }

    /**
     * Checks for an empty selection before asking to confirm, so the confirm prompts only ever see
     * a non-empty list.
     */
    public void moveOutPhotoInAlbumClick() {
        if (mListPhotoSelected.isEmpty()) {
            mvpView.emptyPhotoSelected();
        } else {
            mvpView.confirmUnlockPhotoSeleted();
        }
    }

    public void removePhotoInAlbumClick() {
        if (mListPhotoSelected.isEmpty()) {
            mvpView.emptyPhotoSelected();
        } else {
            mvpView.confirmRemovePhotoSelected();
        }
    }

    /**
     * Drops the item with this uri (reported back by the detail screen) and redraws; a null uri
     * changes nothing.
     */
    public void removeMediaAndRefreshView(String uri) {
        if (TextUtils.isEmpty(uri) || mMediaAlbum == null) {
            return;
        }
        // Matches by uri and removes only the first hit. The loop breaks right after changing the
        // list it is iterating, which keeps the iterator from failing.
        for (LockAppMediaObj mediaObj : mMediaAlbum.getMediaList()) {
            if (TextUtils.equals(mediaObj.uri, uri)) {
                mMediaAlbum.getMediaList().remove(mediaObj);
                mListPhotoSelected.remove(mediaObj);
                refreshAndDisplayPhotos();
                break;
            }
        }
    }

    /**
     * Opens the detail screen at the item's index in the album list.
     */
    public void gotoDetailPhotoMediaInAlbum(LockAppMediaObj mediaObj) {
        // indexOf compares with equals, so an item that is not in the album gives -1 and no screen
        // opens. mMediaAlbum must already be set.
        int index = mMediaAlbum.getMediaList().indexOf(mediaObj);
        if (index >= 0) {
            mvpView.loadDetailMedia(index, mMediaAlbum);
        }
    }

    /**
     * Delivered on the main thread, so the list edit and the redraw both happen on the UI thread;
     * other event kinds are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEventLock messageEvent) {
        if (messageEvent.event == MyEventLock.UNLOCK_MEDIA_SUCCESS) {
            if (mMediaAlbum != null && !PatternLockUtils.isEmptyList(mMediaAlbum.getMediaList())
                    && messageEvent.mediaObj != null) {
                for (LockAppMediaObj lAppMediaObj : mMediaAlbum.getMediaList()) {
                    if (TextUtils.equals(lAppMediaObj.uri, messageEvent.mediaObj.uri)) {
                        mMediaAlbum.getMediaList().remove(lAppMediaObj);
                        refreshAndDisplayPhotos();
                        break;
                    }
                }
            }
        }
    }

    public final void refreshAndDisplayPhotos() {
        // mMediaAlbum must be set before this runs. When the last item has gone, the screen
        // returns to the vault instead of showing an empty list.
        if (!mMediaAlbum.getMediaList().isEmpty()) {
            mvpView.displayPhotosInAlbum(mMediaAlbum.getMediaList());
        } else {
            mvpView.onReturnPhotoVault();
        }
    }

    public void updateListPhotoSelect(LockAppMediaObj photoObj) {
        if (photoObj != null) {
            if (photoObj.isSelected) {
                mListPhotoSelected.add(photoObj);
            } else {
                mListPhotoSelected.remove(photoObj);
            }

            // Example: in a five-item album, the fifth selection calls justSelectedAllPhotos and
            // clearing the last selection calls justUnSelectAllPhotos; any count in between calls
            // neither.
            if (mListPhotoSelected.isEmpty()) {
                mvpView.justUnSelectAllPhotos();
            } else if (mListPhotoSelected.size() == mMediaAlbum.getMediaList().size()) {
                mvpView.justSelectedAllPhotos();
            }

            updateTitleBar();
        }
    }

    public final void updateTitleBar() {
        String title = mAlbumName;
        if (mListPhotoSelected.isEmpty()) {
            title = mAlbumName;
            mvpView.showTitleToolbar(title);
        } else {
            // With three items selected, the title becomes the album name followed by " (3)".
            title = mAlbumName + " (" + mListPhotoSelected.size() + ")";
            mvpView.showTitleToolbar(title);
        }
    }
}
