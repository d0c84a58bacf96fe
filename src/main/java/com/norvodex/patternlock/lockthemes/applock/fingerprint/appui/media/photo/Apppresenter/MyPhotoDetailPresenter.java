/*
 * Holds the photo list and focused index for a photo detail screen, and keeps them in step with
 * the view when a photo leaves the vault. A photo is removed either by an UNLOCK_MEDIA_SUCCESS
 * event handled on the main thread or by AppPhotoDetailHelper after it deletes a file. Both paths
 * end in removePhotoInAlbumAndRefreshView. The view and helper are public fields set from outside.
 * detachView nulls the view and unregisters from EventBus, so this instance gets no later events.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.photo.Apppresenter;

import android.text.TextUtils;

import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBasePresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.photo.model.AppPhotoDetailHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.photo.view.AppPhotoDetailMvpView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MessageEventLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyEventLock;
import com.utility.DebugLog;

import java.util.Vector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyPhotoDetailPresenter extends AppBasePresenter<AppPhotoDetailMvpView> {

    public Vector<LockAppMediaObj> mPhotos; // all photos in list
    /**
     * Index into mPhotos of the photo on screen; it is passed to the view together with the list.
     */
    public int mIdCurFocus;
    public AppPhotoDetailHelper mPhotoDetailHelper;
    public boolean mIsShowPhotoFullScreen;

    public void detachView() {
        mvpView = null;
        EventBus.getDefault().unregister(this);
    }

    // Drops the first photo with the same uri once it has been unlocked
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEventLock event) {
        if (event.event == MyEventLock.UNLOCK_MEDIA_SUCCESS) {
            LockAppMediaObj mediaObj = event.mediaObj;
            if (mediaObj != null) {
                DebugLog.loge(event.event);
                if (!PatternLockUtils.isEmptyList(mPhotos)) {
                    for (LockAppMediaObj temp : mPhotos) {
                        if (TextUtils.equals(temp.uri, mediaObj.uri)) {
                            // The view is told about the unlock before the photo is taken out of
                            // the list.
                            mvpView.unlockPhotoSuccess(temp);
                            removePhotoInAlbumAndRefreshView(temp);
                            // Stops at the first uri match: the removal changes mPhotos, so
                            // continuing this for-each loop over it would throw
                            // ConcurrentModificationException.
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Deletes the photo file; the helper reports back through removePhotoSuccess.
     */
    public void removeCurrPhoto(LockAppMediaObj currPhoto) {
        mPhotoDetailHelper.removePhotoInVault(currPhoto);
    }

    public final void removePhotoInAlbumAndRefreshView(LockAppMediaObj lockAppMediaObj) {
        // Vector.remove(Object) drops the first element equal to the argument.
        mPhotos.remove(lockAppMediaObj);
        if (mPhotos.isEmpty()) {
            mvpView.emptyPhoto();
        } else {
            // Focus steps back by one whenever it is above zero, whatever position was removed.
            // For example, with three photos and focus 2, removing any one shows the remaining two
            // at focus 1; focus 0 stays 0.
            if (mIdCurFocus > 0) {
                mIdCurFocus--;
            }
            mvpView.displayPhotos(mPhotos, mIdCurFocus);
        }
    }
}
