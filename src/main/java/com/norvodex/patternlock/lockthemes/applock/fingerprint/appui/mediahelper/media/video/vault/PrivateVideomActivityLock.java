/*
 * Lists the albums of videos kept in the private vault and lets the user open one or go add more.
 * onCreate wires the presenter, the helper and this view to each other, then binds views and
 * attaches an adapter that shares mPairAlbums. Each onResume asks for storage permission and, once
 * granted, has the presenter load private videos, which come back through loadPrivateAlbumVideos
 * or emptyPrivateVideo. onDestroy detaches listeners, cancels any running device video task and
 * detaches the view from the presenter.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBaseMediaActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.AppViewToolBar;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.MyEmptyRecyclerView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.UseEmptyView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery.GalleryVideoActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery.view.adapter.GPictureVideoAdapter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.LetsMyDetailAlbumVideoInVaultActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.model.LockPrivateVideoHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.presenter.PrivateVideomPresenterLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.view.PrivateVideoMvpViewLock;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import norvodex.patternlock.lockthemes.applock.R;

public class PrivateVideomActivityLock extends AppBaseMediaActivity implements AppViewToolBar.ItfToolbarClickListener, GPictureVideoAdapter.ItfGalleryVideoListener, PrivateVideoMvpViewLock {
    public static final int DEFAULT_VALUE = 0;
    @BindView(R.id.rv_vault)
    public MyEmptyRecyclerView rvPhotoVault;
    @BindView(R.id.empty_view)
    public UseEmptyView emptyView;
    @BindView(R.id.activity_private_video)
    public View viewRoot;
    public AppViewToolBar mToolbar;

    public PrivateVideomPresenterLock mVideoPresenter;
    public LockPrivateVideoHelper mVideoHelper;

    /**
     * The same list object the adapter reads; after onCreate it is only cleared and refilled in
     * place, so notifyDataSetChanged shows the new contents.
     */
    public ArrayList<AppLockMediaAlbum> mPairAlbums;
    public GPictureVideoAdapter mAdapter;

    @Override
    public void loadBannerAdds() {
    }

    @Override
    public void emptyPrivateVideo() {
        mPairAlbums.clear();
        mAdapter.notifyDataSetChanged();
        // The hint is the first string resource, then a space, a quoted plus sign and a space,
        // then the second string resource.
        emptyView.setTextBottom(getString(R.string.title_no_video_yet_1) + " \"+\" " + getString(R.string.title_no_media_yet_2));
    }

    @Override
    public void loadPrivateAlbumVideos(ArrayList<AppLockMediaAlbum> privateAlbums) {
        mPairAlbums.clear();
        mPairAlbums.addAll(privateAlbums);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_video);
        // The presenter gets this activity as its view and is registered on the default EventBus;
        // the helper then reports album results straight to the presenter, which passes them on to
        // this view.
        mVideoPresenter = new PrivateVideomPresenterLock(this);
        mVideoPresenter.mvpView = this;
        EventBus.getDefault().register(mVideoPresenter);
        mVideoHelper = new LockPrivateVideoHelper(this);
        mVideoPresenter.mPrivateVideoHelper = mVideoHelper;
        mVideoHelper.mGetAlbumMediaResults = mVideoPresenter;

        // loadBannerAdds is called only when connected; in this class its body is empty.
        if (PatternLockUtils.isConnectInternet(getContext())) {
            loadBannerAdds();
        }

        // Must run before the toolbar and adapter setup below, which read viewRoot, rvPhotoVault
        // and emptyView.
        ButterKnife.bind(this, getWindow().getDecorView());
        mToolbar = new AppViewToolBar(this, viewRoot);
        mToolbar.mListener = this;
        mToolbar.showTextTitle(getString(R.string.title_private_video));
        // INVISIBLE rather than GONE keeps the right icon's space in the toolbar layout.
        mToolbar.imgRight.setVisibility(View.INVISIBLE);

        mPairAlbums = new ArrayList<>();
        mAdapter = new GPictureVideoAdapter(this, mPairAlbums);
        mAdapter.mListener = this;
        rvPhotoVault.setAdapter(mAdapter);
        rvPhotoVault.setEmptyView(emptyView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the gallery screen reloads the vault list; a
        // refusal shows a toast and closes this screen.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isGrantStorage) {
                        if (isGrantStorage) {
                            mVideoPresenter.getPrivateVideos();
                        } else {
                            PatternLockUtils.showToast(PrivateVideomActivityLock.this, R.string.msg_alert_not_grant_storage_permissions);
                            finish();
                        }
                    }
                }, PrivateVideoConsumer.INSTANCE);
    }

    @Override
    public void onClickImgLeft() {
        onBackPressed();
    }

    @Override
    public void onClickImgRight() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Listeners are cleared so late adapter or toolbar callbacks no longer reach this
        // destroyed activity.
        mAdapter.mListener = null;
        mToolbar.mListener = null;


        LockPrivateVideoHelper privateVideoHelper = mVideoPresenter.mPrivateVideoHelper;
        // A running device video task is cancelled with interruption allowed, and its reference
        // dropped.
        if (privateVideoHelper.mGetVideoInDeviceTask != null) {
            privateVideoHelper.mGetVideoInDeviceTask.cancel(true);
            privateVideoHelper.mGetVideoInDeviceTask = null;
        }
        mVideoPresenter.detachView();
    }

    @Override
    public void onAlbumClick(AppLockMediaAlbum album) {
        Intent intent = new Intent(this, LetsMyDetailAlbumVideoInVaultActivity.class);
        // The album travels as an extra under "video_album"; the receiving activity must read the
        // same key.
        intent.putExtra("video_album", album);
        startActivity(intent);
    }

    @OnClick(R.id.btn_add)
    public void onClick(View view) {
        // When the gallery screen returns, onResume reloads the vault list.
        if (view.getId() == R.id.btn_add) {
            // The device's video albums; one opens MySelectVideosActivityApp to pick videos.
            Intent intent = new Intent(this, GalleryVideoActivityApp.class);
            startActivity(intent);

        }
    }
}
