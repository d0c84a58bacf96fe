/*
 * Presenter for the hidden-photo screen: it starts a background load of private photos through the
 * helper and passes the results to the view as an album list or an empty state. Each reload goes
 * through getPrivatePhotos, which first cancels any earlier task held in the helper, so the helper
 * tracks only one load at a time. EventBus messages about a finished lock or unlock of media
 * trigger that reload on the main thread. mPhotoHelper must be assigned before a reload runs,
 * since getPrivatePhotos reads it without a null check.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBasePresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.GetAlbumMediaResultsApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.GetPhotoInDeviceTaskLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.model.MyAppPrivatePhotoHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.model.MyAppPrivatePhotoHelperListener;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.view.MyHiddenPhotoMvpView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MessageEventLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyEventLock;

import java.util.ArrayList;
import java.util.Vector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HidePhotoPresenterApp extends AppBasePresenter<MyHiddenPhotoMvpView> implements GetAlbumMediaResultsApp {
    public Context mContext;
    public MyAppPrivatePhotoHelper mPhotoHelper;

    public HidePhotoPresenterApp(Context context) {
        mContext = context;
    }

    public void detachView() {
        mvpView = null;
        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("CheckResult")
    public void getPrivatePhotos() {
        // Cancelling first means a slower earlier load is no longer the one the helper tracks, so
        // only the new task is followed from here on.
        mPhotoHelper.onCancelTask();
        GetPhotoInDeviceTaskLock task = new GetPhotoInDeviceTaskLock("GET_PRIVATE_PHOTO", mPhotoHelper.mContext);
        mPhotoHelper.mGetPhotoInDeviceTask = task;
        task.mListener = new MyAppPrivatePhotoHelperListener(mPhotoHelper);
        // Runs on the shared thread pool rather than the default serial executor, so this load
        // does not queue behind other AsyncTasks.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    @Override
    public void getAlbumMediaSuccess(Vector<? extends AppLockMediaAlbum> results) {
        int size = results.size();
        ArrayList<AppLockMediaAlbum> list = new ArrayList<>();
        // Copies the Vector into an ArrayList because the view method takes an ArrayList.
        list.addAll(results);
        mvpView.loadPrivateAlbumPhotos(list);
    }

    @Override
    public void emptyAlbumMedia() {
        mvpView.emptyPrivatePhotos();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEventLock event) {
        // Reloads only when media was locked or unlocked, the event carries no single media
        // object, and storage access is currently granted.
        if (event.event == MyEventLock.UNLOCK_MEDIA_SUCCESS || event.event == MyEventLock.LOCK_MEDIA_SUCCESS) {
            if (event.mediaObj == null && PatternLockUtils.checkAccessStoragePermission(mContext)) {
                getPrivatePhotos();
            }
        }
    }

}
