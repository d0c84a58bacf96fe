/*
 * Activity listing the device's video albums so the user can pick one to hide. onCreate wires the
 * presenter and helper to each other and binds the views, and the presenter is stored on the
 * helper as mGetAlbumMediaResults. onResume asks for storage permission and, once it is granted,
 * starts a fresh background load of gallery videos. Tapping an album opens a selection screen for
 * a result, and a successful result closes this screen as well. On API levels above Lollipop with
 * an SD card present and no tree-URI grant, a dialog offers the system folder picker, whose result
 * goes to FileUtilsApp. onDestroy cancels the load and detaches listeners.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.BaseActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.AppViewToolBar;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.MyEmptyRecyclerView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.UseEmptyView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.LockGetVideoInDeviceTaskApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery.model.AppGalleryVideoHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery.model.AppGalleryVideoListener;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery.select.MySelectVideosActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery.view.GalleryVideoMvpViewApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery.view.adapter.GPictureVideoAdapter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery.vpresenter.MyGalleryVideoPresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.utility.DebugLog;
import com.utility.files.FileUtilsApp;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import norvodex.patternlock.lockthemes.applock.R;

public class GalleryVideoActivityApp extends BaseActivityApp implements AppViewToolBar.ItfToolbarClickListener, GalleryVideoMvpViewApp, GPictureVideoAdapter.ItfGalleryVideoListener {
    public static final int DEFAULT_CODE = 0;
    @BindView(R.id.empty_view)
    public UseEmptyView emptyView;
    @BindView(R.id.rv_gallery)
    public MyEmptyRecyclerView rvGallery;
    @BindView(R.id.view_root)
    public View viewRoot;
    public AppViewToolBar mToolbar;
    /**
     * Backing list handed to the adapter's constructor; it is refilled in place rather than
     * replaced, so the adapter keeps working on the same instance.
     */
    public ArrayList<AppLockMediaAlbum> mPairAlbums;
    public GPictureVideoAdapter mAdapter;
    public MyGalleryVideoPresenter mGalleryPresenter;
    public AppGalleryVideoHelper mGalleryHelper;

    public void onClickImgLeft() {
        onBackPressed();
    }

    public void onClickImgRight() {
    }

    @Override
    public void loadBannerAds() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_video);
        // The presenter and helper reference each other: the presenter reaches the running task
        // through mGalleryVideoHelper, which onResume and onDestroy both read, so it must be set
        // here.
        mGalleryPresenter = new MyGalleryVideoPresenter();
        mGalleryPresenter.mvpView = this;
        mGalleryHelper = new AppGalleryVideoHelper(this);
        mGalleryPresenter.mGalleryVideoHelper = mGalleryHelper;
        mGalleryHelper.mGetAlbumMediaResults = mGalleryPresenter;
        // Binding has to happen before the toolbar and RecyclerView setup below, which read
        // viewRoot, rvGallery and emptyView.
        ButterKnife.bind(this, getWindow().getDecorView());
        mToolbar = new AppViewToolBar(this, viewRoot);
        mToolbar.mListener = this;
        mToolbar.showTextTitle(getString(R.string.title_gallery));
        mPairAlbums = new ArrayList<>();
        mAdapter = new GPictureVideoAdapter(this, mPairAlbums);
        mAdapter.mListener = this;
        rvGallery.setAdapter(mAdapter);
        rvGallery.setEmptyView(emptyView);
        // Banner ads are requested only when a network connection is present; both calls go
        // through the presenter's view, which is this activity.
        if (PatternLockUtils.isConnectInternet(((GalleryVideoMvpViewApp) mGalleryPresenter.mvpView).getContext())) {
            ((GalleryVideoMvpViewApp) mGalleryPresenter.mvpView).loadBannerAds();
        }
    }

    @Override
    public void loadGalleryAlbums(ArrayList<AppLockMediaAlbum> details) {
        // Clearing before adding makes a reload replace the previous albums instead of appending
        // duplicates.
        mPairAlbums.clear();
        mPairAlbums.addAll(details);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void emptyGallery() {
        mPairAlbums.clear();
        mAdapter.notifyDataSetChanged();
        new Handler().post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping these listeners and the presenter's view reference means the adapter, toolbar
        // and presenter no longer point at this destroyed activity.
        mAdapter.mListener = null;
        mToolbar.mListener = null;
        AppGalleryVideoHelper helper = mGalleryPresenter.mGalleryVideoHelper;
        // The loading task is cancelled with interruption allowed and its reference cleared, so
        // the helper no longer tracks it.
        if (helper.mGetVideoInDeviceTask != null) {
            helper.mGetVideoInDeviceTask.cancel(true);
            helper.mGetVideoInDeviceTask = null;
        }
        mGalleryPresenter.mvpView = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9876 is the request code from onAlbumClick: when the selection screen returns RESULT_OK,
        // this gallery closes too.
        if (requestCode == 9876 && resultCode == Activity.RESULT_OK) {
            finish();
        } else if (requestCode == 113) {
            FileUtilsApp.processRequestTreeUriPermissionResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onAlbumClick(AppLockMediaAlbum album) {
        Intent intent = new Intent(this, MySelectVideosActivityApp.class);
        // The chosen album travels as the extra "video_album"; putExtra accepts it only because
        // the object is Serializable or Parcelable.
        intent.putExtra("video_album", album);
        startActivityForResult(intent, 9876);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from another screen re-checks the permission and
        // reloads the albums each time.
        new RxPermissions(this).request("android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // Restart loading the device videos, cancelling any running task
                            AppGalleryVideoHelper helper = mGalleryPresenter.mGalleryVideoHelper;
                            // Any earlier task is cancelled before a new one is stored, so the
                            // helper tracks only the latest load.
                            if (helper.mGetVideoInDeviceTask != null) {
                                helper.mGetVideoInDeviceTask.cancel(true);
                                helper.mGetVideoInDeviceTask = null;
                            }
                            LockGetVideoInDeviceTaskApp task = new LockGetVideoInDeviceTaskApp("GET_GALLERY_VIDEO", helper.mContext);
                            helper.mGetVideoInDeviceTask = task;
                            task.mListener = new AppGalleryVideoListener(helper);
                            // Unlike the private-photo load, this uses execute, so it runs on
                            // AsyncTask's default serial executor.
                            task.execute(new Void[0]);
                            // Example: on an API 23 device where FileUtilsApp reports an SD card
                            // but no tree-URI permission exists yet, the dialog is shown; on API
                            // 21, Lollipop itself, it never is.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP &&
                                    FileUtilsApp.isExistSDCard(getContext()) && !FileUtilsApp.isHavePermissionWithTreeUri(GalleryVideoActivityApp.this)) {
                                // Called before noticeDialog is reassigned, since each resume can
                                // reach this point again.
                                dismissNoticeDialog();
                                noticeDialog = new AlertDialog.Builder(GalleryVideoActivityApp.this)
                                        .setTitle(R.string.title_notice)
                                        .setMessage(R.string.grant_access_sdcard_permission)
                                        .setNegativeButton(getString(R.string.action_no_thank), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.cancel();
                                            }
                                        })
                                        .setPositiveButton(getString(R.string.action_yes), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.cancel();
                                                // Opens the system directory picker; its result
                                                // comes back to onActivityResult under request code
                                                // 113.
                                                startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 113);
                                            }
                                        }).show();
                            }
                        } else {
                            PatternLockUtils.showToast(GalleryVideoActivityApp.this, R.string.msg_alert_not_grant_storage_permissions);
                            finish();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error from the permission request is only logged; the screen stays
                        // open and no load is started.
                        DebugLog.loge(throwable.getMessage());
                    }
                });
    }
}
