/*
 * Lets the user pick videos from one album to move into the private vault. onCreate links the
 * activity, presenter and helper to each other and binds the views. It then reads the album from
 * the intent and shows its videos in a grid adapter. The selection lives in the presenter's
 * mListNeedPrivate, which the back button, the OK button and the confirmation dialog all read.
 * Confirming passes a copy to LockMediaService and clears the selection. View methods are called
 * through the presenter's mvpView, which is this activity until onDestroy sets it to null.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery.select;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.BaseActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.AppViewToolBar;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery.select.model.AppSelectHideVideosHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery.select.presenter.AppSelectVideosmyPresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery.select.view.SelectAlbumVideosMvpViewApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery.select.view.adapter.GetSelectVideoAdapter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.vault.LockMediaService;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.LockToastUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyAnimationUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import norvodex.patternlock.lockthemes.applock.R;

public class MySelectVideosActivityApp extends BaseActivityApp implements AppViewToolBar.ItfToolbarClickListener, SelectAlbumVideosMvpViewApp, GetSelectVideoAdapter.ItfSelectVideoListener {

    public static final int DEFAULT_FLAG = 0;
    @BindView(R.id.view_root)
    public View viewRoot;
    @BindView(R.id.rv_videos)
    public RecyclerView rvVideos;
    public AppViewToolBar mToolbar;
    public AlertDialog mConfirmActionDialog;
    /**
     * The adapter is given this same list instance, so displayVideosInAlbum refills it in place
     * rather than replacing it.
     */
    public ArrayList<LockAppMediaObj> mPairVideos;
    public GetSelectVideoAdapter mVideoAdapter;
    public AppSelectVideosmyPresenter mSelectVideoPresenter;
    public AppSelectHideVideosHelper mSelectVideosHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initPresenter runs first so route can reach the helper. Binding must come
        // before initViews because the toolbar is built on viewRoot. route runs last because it
        // writes to the toolbar and the adapter.
        setContentView(R.layout.activity_select_videos);
        initPresenter();
        ButterKnife.bind(this);
        initViews();
        route();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Listener and view references are dropped so callbacks that arrive after destruction no
        // longer reach this activity.
        mToolbar.mListener = null;
        mVideoAdapter.mListener = null;
        mSelectVideoPresenter.mvpView = null;
        EventBus.getDefault().unregister(mSelectVideoPresenter);
    }

    @Override
    public void onFinish() {
        this.finish();
    }

    @Override
    public void onBackPressed() {
        // With nothing selected the screen closes at once; otherwise the user must first confirm
        // discarding the selection.
        if (!mSelectVideoPresenter.mListNeedPrivate.isEmpty()) {
            ((SelectAlbumVideosMvpViewApp) mSelectVideoPresenter.mvpView).confirmOnBackPressed();
        } else {
            ((SelectAlbumVideosMvpViewApp) mSelectVideoPresenter.mvpView).onFinish();
        }
    }

    private void initPresenter() {
        mSelectVideoPresenter = new AppSelectVideosmyPresenter(this);
        mSelectVideoPresenter.mvpView = this;
        // Paired with the unregister in onDestroy, so the presenter's @Subscribe method gets the
        // lock events.
        EventBus.getDefault().register(mSelectVideoPresenter);
        // Presenter and helper point at each other: the presenter reaches the helper through
        // mSelectVideosHelper, and the helper reports back through
        // mGetAlbumVideoAndMoveToVaultResult.
        mSelectVideosHelper = new AppSelectHideVideosHelper(this);
        mSelectVideoPresenter.mSelectVideosHelper = mSelectVideosHelper;
        mSelectVideosHelper.mGetAlbumVideoAndMoveToVaultResult = mSelectVideoPresenter;
    }

    private void initViews() {
        mToolbar = new AppViewToolBar(this, viewRoot);
        mToolbar.mListener = this;
        mPairVideos = new ArrayList<>();
        mVideoAdapter = new GetSelectVideoAdapter(this, mPairVideos);
        mVideoAdapter.mListener = this;
        new GridLayoutManager(this, getResources().getInteger(R.integer.span_count_gallery));
        rvVideos.setAdapter(mVideoAdapter);
    }

    private void route() {
        Intent intent = getIntent();
        AppSelectHideVideosHelper selectVideosHelper = mSelectVideoPresenter.mSelectVideosHelper;
        // If the intent is null or has no "video_album" extra, no title is set and the grid stays
        // empty.
        if (intent != null) {
            AppLockMediaAlbum mediaAlbum = (AppLockMediaAlbum) intent.getSerializableExtra("video_album");
            if (mediaAlbum != null) {
                String nameAlbum = mediaAlbum.name;
                selectVideosHelper.mNameAlbum = nameAlbum;
                // This callback is the same presenter wired in initPresenter, so the album name,
                // the title call and the album itself all go to that one presenter.
                AppSelectVideosmyPresenter presenter = selectVideosHelper.mGetAlbumVideoAndMoveToVaultResult;
                presenter.mAlbumName = nameAlbum;
                ((SelectAlbumVideosMvpViewApp) presenter.mvpView).showTitleToolBar(nameAlbum);
                presenter.mMediaAlbum = mediaAlbum;
                ArrayList<LockAppMediaObj> listVideo = new ArrayList<>(mediaAlbum.getMediaList());
                // Videos already marked as selected start out in the list to hide
                for (LockAppMediaObj mediaObj : listVideo) {
                    // The contains check stops a video from being added a second time when it is
                    // already in the list.
                    if (mediaObj.isSelected && !presenter.mListNeedPrivate.contains(mediaObj)) {
                        presenter.mListNeedPrivate.add(mediaObj);
                    }
                }
                // Runs after the preselected videos are added, so the toolbar update sees them.
                presenter.updateTitleToolbar();
                ((SelectAlbumVideosMvpViewApp) presenter.mvpView).displayVideosInAlbum(listVideo);
            }
        }
    }

    @Override
    public void onClickImgLeft() {
        onBackPressed();
    }

    @Override
    public void onClickImgRight() {
    }

    @Override
    public void showTitleToolBar(String nameAlbum) {
        // Only the toolbar view is null-checked before the title is written; tvTitle is not
        // checked.
        if (mToolbar.toolbar != null) {
            mToolbar.tvTitle.setText(nameAlbum);
        }
    }

    @Override
    public void displayVideosInAlbum(ArrayList<LockAppMediaObj> listVideo) {
        // Clearing and refilling keeps the list reference the adapter holds, and
        // notifyDataSetChanged redraws every item.
        mPairVideos.clear();
        mPairVideos.addAll(listVideo);
        mVideoAdapter.notifyDataSetChanged();
    }

    @Override
    public void emptyVideoNeedPrivate() {
        AppLockUtils.showToast(getApplicationContext(), getString(R.string.msg_please_choose_at_least_one));
    }

    @Override
    public void confirmMoveVideoToPrivateVault() {
        // Any earlier dialog that is still showing is dismissed first, so mConfirmActionDialog
        // tracks at most one dialog at a time.
        if (null != mConfirmActionDialog && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }
        AlertDialog.Builder aBuilder = new AlertDialog.Builder(this);
        aBuilder.setTitle(getString(R.string.title_move_in_media))
                .setMessage(getString(R.string.msg_confirm_to_move_into_private_vault))
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Work is queued with a copy of the selection, which is then cleared; the
                        // toast shows before queuing.
                        dialog.cancel();
                        AppSelectHideVideosHelper selectVideosHelper = mSelectVideoPresenter.mSelectVideosHelper;
                        ArrayList<LockAppMediaObj> listNeedPrivate = new ArrayList<>(mSelectVideoPresenter.mListNeedPrivate);
                        LockToastUtils.show(R.string.msg_start_move_media);
                        LockMediaService.enqueueWork(selectVideosHelper.mContext, listNeedPrivate);
                        mSelectVideoPresenter.mListNeedPrivate.clear();
                        mSelectVideoPresenter.updateTitleToolbar();
                        // Warn that moving a large batch takes a while
                        if (listNeedPrivate.size() > 500) {
                            if (selectVideosHelper.mMaterialDialog == null || !selectVideosHelper.mMaterialDialog.isShowing()) {
                                MaterialDialog.Builder builder = new MaterialDialog.Builder(selectVideosHelper.mContext);
                                builder.content(R.string.msg_transfer_the_large_amount_of_data);
                                builder.cancelable(false);
                                builder.canceledOnTouchOutside(false);
                                MaterialDialog.Builder builder2 = builder.negativeText(R.string.got_it);
                                selectVideosHelper.mMaterialDialog = builder2.build();
                                selectVideosHelper.mMaterialDialog.show();
                            }
                        }
                    }
                })
                .setNegativeButton(R.string.no, GallerySelectDialog.INSTANCE)
                .setIcon(R.drawable.ic_lock)
                .setCancelable(false);
        mConfirmActionDialog = aBuilder.show();
    }

    @Override
    public void confirmOnBackPressed() {
        // Same one-dialog rule as the move confirmation.
        if (null != mConfirmActionDialog && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }
        AlertDialog.Builder aBuilder = new AlertDialog.Builder(this);
        aBuilder.setMessage(getString(R.string.msg_discard_selected))
                .setPositiveButton(R.string.action_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        // OK finishes the screen without moving anything, so the selection is
                        // simply dropped.
                        onFinish();
                    }
                })
                .setNegativeButton(R.string.action_no, VideoDialog.INSTANCE)
                .setCancelable(false);
        mConfirmActionDialog = aBuilder.show();
    }

    @OnClick({R.id.btn_ok})
    public void onClick(View view) {
        // The click animation runs on every tap, even when the selection is empty and only a toast
        // follows.
        view.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
        switch (view.getId()) {
            case R.id.btn_ok:
                // An empty selection shows the "choose at least one" toast; any selection opens
                // the move confirmation instead.
                if (mSelectVideoPresenter.mListNeedPrivate.isEmpty()) {
                    ((SelectAlbumVideosMvpViewApp) mSelectVideoPresenter.mvpView).emptyVideoNeedPrivate();
                } else {
                    ((SelectAlbumVideosMvpViewApp) mSelectVideoPresenter.mvpView).confirmMoveVideoToPrivateVault();
                }
                break;
        }
    }
}
