/*
 * Loads the user's private videos and feeds them to the view. getPrivateVideos replaces any
 * running LockGetVideoInDeviceTaskApp with a new one that runs on the AsyncTask thread pool. The
 * task reports to a LockPrivateVideoListener built on the shared helper, which forwards the result
 * to the helper's mGetAlbumMediaResults. If that field refers to this presenter, the result
 * reaches emptyAlbumMedia or getAlbumMediaSuccess, and from there the view. onEvent receives
 * EventBus messages on the main thread and repeats the load after media is locked or unlocked.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBasePresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.GetAlbumMediaResultsApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.LockGetVideoInDeviceTaskApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.model.LockPrivateVideoHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.model.LockPrivateVideoListener;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.view.PrivateVideoMvpViewLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MessageEventLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyEventLock;

import java.util.ArrayList;
import java.util.Vector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrivateVideomPresenterLock extends AppBasePresenter<PrivateVideoMvpViewLock>  implements  GetAlbumMediaResultsApp {


    /**
     * The constructor does not set this, so a caller must assign it before getPrivateVideos runs,
     * including a run started from onEvent.
     */
    public LockPrivateVideoHelper mPrivateVideoHelper;
    public Context mContext;


    public PrivateVideomPresenterLock(Context context) {
        this.mContext = context;
     }

    /**
     * The result callbacks below dereference mvpView, so they must not be reached after this
     * point.
     */
    public void detachView() {
        mvpView = null;
        EventBus.getDefault().unregister(this);
    }




    @Override
    public void emptyAlbumMedia() {
        mvpView.emptyPrivateVideo();
    }

    @Override
    public void getAlbumMediaSuccess(Vector<? extends AppLockMediaAlbum> albums) {
        // The view takes an ArrayList<AppLockMediaAlbum>, and a Vector<? extends
        // AppLockMediaAlbum> cannot be passed as one. addAll copies the element references in
        // their original order.
        ArrayList<AppLockMediaAlbum> lockAlbumVideos = new ArrayList<>();
        lockAlbumVideos.addAll(albums);
        mvpView.loadPrivateAlbumVideos(lockAlbumVideos);
    }
    @SuppressLint("CheckResult")
    public void getPrivateVideos() {
        // Only the newest task is kept in the helper. If two lock events arrive quickly, the first
        // task is cancelled with interruption allowed, and then the second task replaces it.
        if (mPrivateVideoHelper.mGetVideoInDeviceTask != null) {
            mPrivateVideoHelper.mGetVideoInDeviceTask.cancel(true);
            mPrivateVideoHelper.mGetVideoInDeviceTask = null;
        }
        LockGetVideoInDeviceTaskApp videoTask = new LockGetVideoInDeviceTaskApp(
                "GET_PRIVATE_VIDEO",
                mPrivateVideoHelper.mContext);
        mPrivateVideoHelper.mGetVideoInDeviceTask = videoTask;
        // The listener is given the helper and not this presenter, so results go to whatever
        // mGetAlbumMediaResults holds when the task finishes.
        videoTask.mListener = new LockPrivateVideoListener(mPrivateVideoHelper);
        // Running on THREAD_POOL_EXECUTOR lets the scan run in parallel with other AsyncTasks
        // instead of waiting on the default serial executor.
        videoTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final MessageEventLock event) {
        MyEventLock myEvent = event.event;
        // A reload happens only for a lock or unlock success that names no single media object
        // (mediaObj is null), and only when storage access is granted. Every other event is
        // ignored.
        if ((myEvent == MyEventLock.UNLOCK_MEDIA_SUCCESS || myEvent == MyEventLock.LOCK_MEDIA_SUCCESS)
                && event.mediaObj == null && PatternLockUtils.checkAccessStoragePermission(mContext)) {
            getPrivateVideos();
        }
    }



}
