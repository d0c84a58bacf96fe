package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.presenter;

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

/**
 * Presenter for the album grid in the vault; tracks the user's selection and keeps the title count
 * in sync.
 */
public class LockMyDetailAlbumPhotoInVaultPresenter extends AppBasePresenter<MyDetailAlbumMediaInVaultMvpView> {
    public ArrayList<LockAppMediaObj> mListPhotoSelected = new ArrayList<>();
    public LockDetailAlbumPhotoInVaultHelper mAlbumInVaultHelper;
    public AppLockMediaAlbum mMediaAlbum;
    public String mAlbumName;

    public boolean mScreenViewPhotosIsShowing;

    /**
     * Registers on the EventBus at construction; detachView must be called to unregister or this
     * presenter stays subscribed.
     */
    public LockMyDetailAlbumPhotoInVaultPresenter() {
        EventBus.getDefault().register(this);
    }

    public void detachView() {
        mvpView = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so it can touch the view directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEventLock messageEvent) {
        if (messageEvent.event == MyEventLock.UNLOCK_MEDIA_SUCCESS) {
            // Removes the unlocked item, matched by uri, from this album and redraws.
            if (mMediaAlbum != null && !PatternLockUtils.isEmptyList(mMediaAlbum.getMediaList())
                    && messageEvent.mediaObj != null) {
                for (LockAppMediaObj lAppMediaObj : mMediaAlbum.getMediaList()) {
                    if (TextUtils.equals(lAppMediaObj.uri, messageEvent.mediaObj.uri)) {
                        mMediaAlbum.getMediaList().remove(lAppMediaObj);
                        refreshAndDisplayPhotos();
                        // The break is required: removing from the list while iterating it would
                        // otherwise throw on the next step.
                        break;
                    }
                }
            }
        }
    }

    /**
     * mMediaAlbum must be set before this runs. An empty album sends the user back to the vault
     * instead of showing an empty grid.
     */
    public final void refreshAndDisplayPhotos() {
        if (!mMediaAlbum.getMediaList().isEmpty()) {
            mvpView.displayPhotosInAlbum(mMediaAlbum.getMediaList());
        } else {
            mvpView.onReturnPhotoVault();
        }
    }

    /**
     * Adds or removes by the photo's current isSelected flag, so the caller must set that flag
     * first.
     */
    public void updateListPhotoSelect(LockAppMediaObj photoObj) {
        if (photoObj != null) {
            if (photoObj.isSelected) {
                mListPhotoSelected.add(photoObj);
            } else {
                mListPhotoSelected.remove(photoObj);
            }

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
            // For example album "Trip" with 3 selected gives "Trip (3)".
            title = mAlbumName + " (" + mListPhotoSelected.size() + ")";
            mvpView.showTitleToolbar(title);
        }
    }
}
