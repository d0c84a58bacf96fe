/*
 * Serves as the view for mDetailAlbumVideoInVaultPresenter, which loads the album through
 * DetailAlbumVideoInVaultHelperApp and calls back with the title and the video list. The mode
 * lives in the presenter's mScreenViewVideoIsShowing and the selection in its mListVideoSelected,
 * while the adapter holds the select-all flag and whether rows can be ticked; loadScreenViewVideo
 * and loadScreenEditVideos switch these together with the bottom tabs and the banner container.
 * Move-out hands a copy of the selection to UnlockMediaService, and delete hands a copy to the
 * helper, whose task is cancelled if the screen closes first.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.BaseActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.AppViewToolBar;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.model.DetailAlbumVideoInVaultHelperApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.presenter.mDetailAlbumVideoInVaultPresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.video.MyDetailVideoActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.view.MyappDetailAlbumVideoInVaultMvpView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.view.adapter.LockDetailVideoInVaultAdapter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.vault.UnlockMediaService;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.LockToastUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyAnimationUtils;

import java.util.ArrayList;

import norvodex.patternlock.lockthemes.applock.R;

/**
 * Videos of one private vault album (extra "video_album"). View mode opens a video on tap; edit
 * mode, toggled by the toolbar's right icon, selects videos to move out of the vault or delete.
 */
public class LetsMyDetailAlbumVideoInVaultActivity extends BaseActivityApp implements AppViewToolBar.ItfToolbarClickListener,
        MyappDetailAlbumVideoInVaultMvpView, LockDetailVideoInVaultAdapter.ItfDetailVideoInVaultListener, View.OnClickListener {

    public View viewRoot;
    public RecyclerView rvVideos;
    public View bottomTabs;
    public View contanerBannerAds;

    public AppViewToolBar mToolbar;
    /**
     * At most one confirmation is kept; each confirm method dismisses the previous one first.
     */
    public AlertDialog mConfirmActionDialog;
    public ArrayList<LockAppMediaObj> mVideos;
    public LockDetailVideoInVaultAdapter mAdapter;
    public mDetailAlbumVideoInVaultPresenter mDetailVaultPresenter;
    public DetailAlbumVideoInVaultHelperApp mDetailVaultHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_album_video_in_vault);

        // The presenter registers itself on the EventBus; detachView in onDestroy unregisters it.
        mDetailVaultPresenter = new mDetailAlbumVideoInVaultPresenter();
        mDetailVaultPresenter.attachView(this);
        mDetailVaultHelper = new DetailAlbumVideoInVaultHelperApp(this);
        mDetailVaultPresenter.mDetailAlbumVideoInVaultHelper = mDetailVaultHelper;
        // The helper reports to the presenter, not to this activity, so clearing this link in
        // onDestroy is what stops late results.
        mDetailVaultHelper.mGetVideoAlbumInVaultResult = mDetailVaultPresenter;

        viewRoot = findViewById(R.id.view_root);
        rvVideos = findViewById(R.id.rv_videos_in_vault);
        bottomTabs = findViewById(R.id.bottom_tabs);
        contanerBannerAds = findViewById(R.id.contaner_banner_ads);
        findViewById(R.id.img_select_all).setOnClickListener(this);
        findViewById(R.id.img_unlock).setOnClickListener(this);
        findViewById(R.id.img_trash).setOnClickListener(this);

        mToolbar = new AppViewToolBar(this, viewRoot);
        mToolbar.mListener = this;
        // Always shown, because this icon is the mode toggle.
        mToolbar.imgRight.setVisibility(View.VISIBLE);

        // The adapter keeps this list object, so updates refill it in place.
        mVideos = new ArrayList<>();
        mAdapter = new LockDetailVideoInVaultAdapter(this, mVideos);
        // The listener is a static field of the adapter class, so this replaces whatever screen
        // set it before.
        LockDetailVideoInVaultAdapter.mListener = this;
        rvVideos.setAdapter(mAdapter);

        // The screen starts in view mode before any videos arrive, so the first list is shown with
        // selection off.
        loadScreenViewVideo();

        AppLockMediaAlbum album = (AppLockMediaAlbum) getIntent().getSerializableExtra("video_album");
        // Without the extra nothing is loaded, and the screen stays empty with no title.
        if (album != null) {
            mDetailVaultPresenter.mMediaAlbum = album;
            mDetailVaultPresenter.mAlbumName = album.name;
            // The album and its name are set on the presenter before the title and the list are
            // requested.
            mDetailVaultPresenter.updateTitleBar();
            mDetailVaultPresenter.refreshAndDisplayVideos();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mToolbar.mListener = null;
        // The adapter's listener is static, so it is cleared only if it still points here.
        if (LockDetailVideoInVaultAdapter.mListener == this) {
            LockDetailVideoInVaultAdapter.mListener = null;
        }
        // A delete still running must not report to this screen once it is gone.
        mDetailVaultHelper.mGetVideoAlbumInVaultResult = null;
        if (mDetailVaultHelper.mDeleteFilesTask != null) {
            mDetailVaultHelper.mDeleteFilesTask.cancel(true);
            mDetailVaultHelper.mDeleteFilesTask = null;
        }
        mDetailVaultPresenter.detachView();
    }

    @Override
    public void onBackPressed() {
        // In edit mode with a selection, ask before dropping it.
        if (!mDetailVaultPresenter.mScreenViewVideoIsShowing && !mDetailVaultPresenter.mListVideoSelected.isEmpty()) {
            confirmOnBackPressed();
        } else {
            // View mode, or edit mode with nothing selected, closes the screen straight away.
            onReturnVideoVault();
        }
    }

    @Override
    public void onClickImgLeft() {
        onBackPressed();
    }

    /**
     * Switches between view and edit mode, starting each with nothing selected.
     */
    @Override
    public void onClickImgRight() {
        if (mAdapter != null) {
            // Clearing select-all first makes refreshAllVideoSelectStatus untick every row before
            // the mode changes.
            mAdapter.mIsAllSelectVideos = false;
            mAdapter.refreshAllVideoSelectStatus();
            // The flag is read before either load method flips it, so each tap moves to the other
            // mode.
            if (mDetailVaultPresenter.mScreenViewVideoIsShowing) {
                loadScreenEditVideos();
            } else {
                loadScreenViewVideo();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The click animation plays for all three buttons before the id is checked.
        v.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
        switch (v.getId()) {
            case R.id.img_select_all:
                // The first tap selects every video and the next clears them all; the
                // just-selected and just-unselected callbacks set this same flag without
                // refreshing the rows.
                mAdapter.mIsAllSelectVideos = !mAdapter.mIsAllSelectVideos;
                mAdapter.refreshAllVideoSelectStatus();
                break;
            case R.id.img_unlock:
                // Both actions need at least one selected video; with none, only a toast is shown.
                if (mDetailVaultPresenter.mListVideoSelected.isEmpty()) {
                    emptyVideoSelected();
                } else {
                    confirmUnlockVideoSeleted();
                }
                break;
            case R.id.img_trash:
                if (mDetailVaultPresenter.mListVideoSelected.isEmpty()) {
                    emptyVideoSelected();
                } else {
                    confirmRemoveVideoSelected();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called by the adapter for a tap on a video outside edit mode, and by its "open" menu item.
     */
    public void onVideoClick(LockAppMediaObj videoObj) {
        AppLockMediaAlbum album = mDetailVaultPresenter.mMediaAlbum;
        // The position is the video's index in the album's own media list, not in the adapter's
        // list, so both must keep the same order; a video not found in the list gives -1.
        loadDetailVideo(album.getMediaList().indexOf(videoObj), album);
    }

    public final void dismissConfirmActionDialog() {
        // Does nothing when no dialog is open; a dismissed dialog is dropped so the next
        // confirmation starts fresh.
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }
    }

    @Override
    public void confirmOnBackPressed() {
        dismissConfirmActionDialog();
        mConfirmActionDialog = new AlertDialog.Builder(this)
                .setMessage(getString(R.string.msg_discard_selected))
                .setPositiveButton(R.string.action_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // Discarding the selection means leaving the screen; the selection is not
                        // kept.
                        onReturnVideoVault();
                    }
                })
                .setNegativeButton(R.string.action_no, MydetailVideoValut.INSTANCE)
                .setCancelable(false)
                .show();
    }

    @Override
    public void showTitleToolbar(String title) {
        mToolbar.showTextTitle(title);
    }

    @Override
    public void displayVideoInAlbum(ArrayList<LockAppMediaObj> videos) {
        // Refilled in place because the adapter holds this list; a full notify redraws every row.
        mVideos.clear();
        mVideos.addAll(videos);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Moving out runs in UnlockMediaService; each moved video comes back as an unlock event that
     * the presenter removes from the album.
     */
    @Override
    public void confirmUnlockVideoSeleted() {
        dismissConfirmActionDialog();
        mConfirmActionDialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.title_move_out))
                .setMessage(getString(R.string.msg_confirm_move_out))
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        LockToastUtils.show(R.string.msg_start_move_media);
                        // The selection is copied, so later changes to mListVideoSelected, such as
                        // leaving edit mode on the next line, do not alter the work already
                        // queued.
                        UnlockMediaService.enqueueWork(mDetailVaultHelper.mContext, new ArrayList<>(mDetailVaultPresenter.mListVideoSelected));
                        // Back to view mode with the selection cleared.
                        onClickImgRight();
                    }
                })
                .setNegativeButton(R.string.no, MydetailVideoValut.INSTANCE)
                .setCancelable(false)
                .show();
    }

    @Override
    public void onReturnVideoVault() {
        finish();
    }

    @Override
    public void confirmRemoveVideoSelected() {
        dismissConfirmActionDialog();
        mConfirmActionDialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.title_delete))
                .setMessage(getString(R.string.msg_confirm_delete_photo_action))
                .setPositiveButton(getString(R.string.action_delete), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // A copy again, so the delete works on the selection as it stood when
                        // confirmed; onDestroy can cancel the helper's task.
                        mDetailVaultHelper.removeVideosInAlbum(new ArrayList<>(mDetailVaultPresenter.mListVideoSelected));
                    }
                })
                .setNegativeButton(getString(R.string.action_cancel), MydetailVideoValut.INSTANCE)
                .setCancelable(false)
                .show();
    }

    @Override
    public void justSelectedAllVideos() {
        // Sets only the flag, without touching the rows, so the next select-all tap clears the
        // selection instead of selecting again.
        mAdapter.mIsAllSelectVideos = true;
    }

    @Override
    public void justUnSelectAllVideos() {
        mAdapter.mIsAllSelectVideos = false;
    }

    @Override
    public void emptyVideoSelected() {
        showToastResource(R.string.msg_please_choose_at_least_one);
    }

    @Override
    public void loadScreenEditVideos() {
        // Edit mode hides the banner container, slides the bottom tabs in and lets the adapter
        // tick rows.
        mDetailVaultPresenter.mScreenViewVideoIsShowing = false;
        contanerBannerAds.setVisibility(View.GONE);
        bottomTabs.setVisibility(View.VISIBLE);
        MyAnimationUtils.showToTop(this, bottomTabs);
        mAdapter.mIsEnableSelectVideos = true;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadScreenViewVideo() {
        // View mode reverses loadScreenEditVideos, but hides the tabs without an animation.
        mDetailVaultPresenter.mScreenViewVideoIsShowing = true;
        contanerBannerAds.setVisibility(View.VISIBLE);
        bottomTabs.setVisibility(View.GONE);
        mAdapter.mIsEnableSelectVideos = false;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadBannderAds() {
    }

    @Override
    public void loadDetailVideo(int podition, AppLockMediaAlbum album) {
        Intent intent = new Intent(this, MyDetailVideoActivity.class);
        // The position and the album let MyDetailVideoActivity open the album at that video; a -1
        // from onVideoClick is passed on as it is.
        intent.putExtra("indexFocus", podition);
        intent.putExtra("video_album", album);
        startActivity(intent);
    }
}
