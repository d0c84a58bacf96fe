/*
 * Shows the photos and videos of one vault album in a list and switches between a view mode and an
 * edit mode, where the user can select items, delete them or move them out. onCreate links a
 * presenter and a helper to each other and to this activity. The presenter drives the screen by
 * calling the MVP view methods here, while the helper carries out removal, unlock and delete-task
 * work on the selected items. Opening an item starts a photo or video detail screen for a result.
 * That result code is stored and later passed back through onReturnPhotoVault.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.BaseActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.AppViewToolBar;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.model.LockDetailAlbumPhotoInVaultHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.photo.LockMyDetailPhotoActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.presenter.LockMyDetailAlbumPhotoInVaultPresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.view.MyDetailAlbumMediaInVaultMvpView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.view.adapter.AppDetailMediaInVaultAdapter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.video.MyDetailVideoActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyAnimationUtils;

import java.util.ArrayList;
import java.util.Vector;

import norvodex.patternlock.lockthemes.applock.R;

/**
 * Acts as toolbar listener, MVP view and adapter listener at once, so toolbar taps, presenter
 * callbacks and item taps all arrive at this one object.
 */
public class LockDetailAlbumMediaInVaultActivity extends BaseActivityApp
        implements AppViewToolBar.ItfToolbarClickListener, MyDetailAlbumMediaInVaultMvpView, AppDetailMediaInVaultAdapter.ItfDetailPhotoInVaultListener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * The same list object is handed to the adapter in onCreate, and displayPhotosInAlbum refills
     * it in place rather than replacing it.
     */
    public ArrayList<LockAppMediaObj> mPhotos;
    public AppDetailMediaInVaultAdapter mAdapter;

    @BindView(R.id.rv_photos)
    public RecyclerView rvPhotos;
    @BindView(R.id.bottom_tabs)
    public View bottomTabs;
    @BindView(R.id.view_root)
    public View viewRoot;
    @BindView(R.id.contaner_banner_ads)
    public View contanerBannerAds;

    /**
     * Holds at most one confirm dialog. Each confirm method dismisses a dialog that is still
     * showing before building its own.
     */
    public AlertDialog mConfirmActionDialog;
    public LockMyDetailAlbumPhotoInVaultPresenter mDetailVaultPresenter;
    public LockDetailAlbumPhotoInVaultHelper mDetailVaultHelper;
    public AppViewToolBar mToolbar;
    /**
     * Last result code from a detail screen. It stays 0 (Activity.RESULT_CANCELED) until
     * onActivityResult runs.
     */
    public int mReturnActivityOnResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_album_photo_in_vault);

        // The presenter gets its view first, and the presenter and helper are bound to each other
        // before any presenter call below can reach them.
        mDetailVaultPresenter = new LockMyDetailAlbumPhotoInVaultPresenter();
        mDetailVaultPresenter.attachView(this);
        mDetailVaultHelper = new LockDetailAlbumPhotoInVaultHelper(this);
        mDetailVaultPresenter.bindAlbumInVaultHelper(mDetailVaultHelper);
        mDetailVaultHelper.bindActivityAfterGetDataFromStorage(mDetailVaultPresenter);

        // Binding must come before the toolbar is built, because viewRoot, rvPhotos and the other
        // bound views are null until this call.
        ButterKnife.bind(this, getWindow().getDecorView());
        mToolbar = new AppViewToolBar(this, viewRoot);
        mToolbar.bindToolbarClickListener(this);
        // The right toolbar image is the view/edit toggle handled by onClickImgRight.
        mToolbar.imgRight.setVisibility(View.VISIBLE);

        mPhotos = new ArrayList<>();
        mAdapter = new AppDetailMediaInVaultAdapter(this, mPhotos);
        mAdapter.setListener(this);
        rvPhotos.setAdapter(mAdapter);

        // Runs after the adapter and toolbar exist, so the presenter's callbacks have something to
        // update. The screen starts in view mode, and the intent data is handed over last.
        mDetailVaultPresenter.setUIAndInitListener();
        mDetailVaultPresenter.loadScreenViewPhotos();
        mDetailVaultPresenter.getIntentData(getIntent());
    }

    @Override
    public void loadBannderAds() {

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back does not finish the activity here; the
        // presenter decides what happens.
        mDetailVaultPresenter.checkConfirmAction();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the listener and cancels the pending delete work before detaching, so no late
        // callbacks reach a destroyed activity.
        mToolbar.bindToolbarClickListener(null);
        mDetailVaultHelper.cancelDeleteFileTask();
        mDetailVaultPresenter.detachView();
    }

    //////////////////////////////////////////////////////
    ////  IMPLEMENT CALLBACK FORM PRESENTER MVP
    //////////////////////////////////////////////////////
    @Override
    public void displayPhotosInAlbum(Vector<LockAppMediaObj> photos) {
        // Replaces the contents of the shared list rather than the list itself, then redraws every
        // row.
        mPhotos.clear();
        mPhotos.addAll(photos);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showTitleToolbar(String title) {
        // Guards against a toolbar without a toolbar view; in that case the title is silently
        // skipped.
        if (mToolbar.toolbar != null) {
            mToolbar.tvTitle.setText(title);
        }
    }

    @Override
    public void emptyPhotoSelected() {
        showToastResource(R.string.msg_please_choose_at_least_one);
    }

    @Override
    public void confirmOnBackPressed() {
        // Closes any confirm dialog that is still open, so two dialogs never stack.
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(LockDetailAlbumMediaInVaultActivity.this);
        builder.setMessage(getString(R.string.msg_discard_selected));
        builder.setPositiveButton(R.string.action_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                // Discarding leaves the screen with whatever result code was stored from a detail
                // screen.
                onReturnPhotoVault();
            }
        });
        builder.setNegativeButton(R.string.action_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        // Not cancelable, so only the two buttons can close the dialog; a back press or an outside
        // tap cannot.
        builder.setCancelable(false);
        mConfirmActionDialog = builder.show();
    }

    @Override
    public void confirmRemovePhotoSelected() {
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(LockDetailAlbumMediaInVaultActivity.this);
        builder.setTitle(getString(R.string.title_delete));
        builder.setMessage(getString(R.string.msg_confirm_delete_photo_action));
        builder.setPositiveButton(getString(R.string.action_delete), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                // The selection is read from the presenter at click time, not when the dialog was
                // built.
                mDetailVaultHelper.removePhotosInAlbum(mDetailVaultPresenter.getPhotoSelected());
            }
        });
        builder.setNegativeButton(getString(R.string.action_cancel), CancelDialogListener.INSTANCE);
        builder.setCancelable(false);
        mConfirmActionDialog = builder.show();
    }

    @Override
    public void confirmUnlockPhotoSeleted() {
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(LockDetailAlbumMediaInVaultActivity.this);
        builder.setTitle(getString(R.string.title_move_out));
        builder.setMessage(getString(R.string.msg_confirm_move_out));
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                mDetailVaultHelper.unlockPhotoInAlbum(mDetailVaultPresenter.getPhotoSelected());
                // After unlocking, this clears every selection and asks the presenter to switch
                // the screen mode, the same as tapping the toolbar toggle.
                onClickImgRight();
            }
        });
        builder.setNegativeButton(R.string.no, VaultDetail.INSTANCE);
        builder.setCancelable(false);
        mConfirmActionDialog = builder.show();
    }

    @Override
    public void justSelectedAllPhotos() {
        mAdapter.setSelectAllPhotos(true);
    }

    @Override
    public void justUnSelectAllPhotos() {
        mAdapter.setSelectAllPhotos(false);
    }

    @Override
    public void loadScreenEditPhotos() {
        // Edit mode hides the banner container, slides the bottom tabs in and puts the adapter
        // into its selectable state; loadScreenViewPhotos undoes each step.
        mToolbar.showImageGoDone();
        // ads
        contanerBannerAds.setVisibility(View.GONE);

        // tabs
        bottomTabs.setVisibility(View.VISIBLE);
        MyAnimationUtils.showToTop(this, bottomTabs);

        // content
        mAdapter.changeStatusMediaItem(true);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadScreenViewPhotos() {
        mToolbar.showImageGoEdited();
        // ads
        contanerBannerAds.setVisibility(View.VISIBLE);

        // tabs
        bottomTabs.setVisibility(View.GONE);
        // content
        mAdapter.changeStatusMediaItem(false);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClickImgLeft() {
        onBackPressed();
    }

    @Override
    public void onClickImgRight() {
        // Deselects everything and refreshes the rows before the presenter flips the mode, so no
        // selection carries over into the other mode.
        if (mAdapter != null) {
            mAdapter.setSelectAllPhotos(false);
            mAdapter.refreshAllPhotoSelectStatus();
            mDetailVaultPresenter.changeVisibleScreen();
        }
    }

    @OnClick({R.id.img_trash, R.id.img_select_all, R.id.img_unlock})
    public void onClick(View v) {
        // Every bound button plays the shared click animation before its action runs.
        v.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
        switch (v.getId()) {
            case R.id.img_select_all:
                // Toggles select-all: if every item is already selected, this clears them;
                // otherwise it selects all of them.
                mAdapter.setSelectAllPhotos(!mAdapter.isSelectAllPhotos());
                mAdapter.refreshAllPhotoSelectStatus();
                break;

            case R.id.img_unlock:
                // Unlock and trash go through the presenter. The presenter can show the matching
                // confirm dialog, or emptyPhotoSelected if nothing is chosen.
                mDetailVaultPresenter.moveOutPhotoInAlbumClick();
                break;

            case R.id.img_trash:
                mDetailVaultPresenter.removePhotoInAlbumClick();
                break;

            default:
                break;
        }
    }

    @Override
    public void onReturnPhotoVault() {
        // Returns the stored code from the last detail screen, or 0 if no detail screen has
        // returned yet.
        setResult(mReturnActivityOnResult);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Stored for onReturnPhotoVault. The removal step runs before the request code is checked,
        // so it runs for both photo and video results; a result without data removes nothing.
        mReturnActivityOnResult = resultCode;
        mDetailVaultPresenter.removeMediaAndRefreshView(data != null ? data.getStringExtra("REMOVE_MEDIA_URI") : null);
        // 1234 and 1235 are the request codes that loadDetailMedia uses for photos and videos. For
        // example, a photo screen returning 2322 only refreshes the items and stays here, while
        // RESULT_OK (-1) or 2323 also closes this screen.
        if (requestCode == 1234) {
            switch (resultCode) {
                case 2322:
                    mAdapter.refreshAllItem();
                    break;

                case Activity.RESULT_OK:
                case 2323:
                    finish();
                    break;

                default:
                    break;
            }
        } else if (requestCode == 1235) {
            // For the video screen only RESULT_OK or 2324 closes this screen; any other code keeps
            // it open.
            switch (resultCode) {
                case Activity.RESULT_OK:
                case 2324:
                    finish();
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void loadDetailMedia(int index, AppLockMediaAlbum mediaAlbum) {
        // The index points into the album's own media list and must be in range. An item that is
        // neither photo nor video opens nothing.
        LockAppMediaObj mediaObj = (LockAppMediaObj) mediaAlbum.getMediaList().get(index);
        if (mediaObj.isPhoto()) {
            Intent detailMediaIntent = new Intent(this, LockMyDetailPhotoActivity.class);
            // The detail screen gets the whole album plus the focused index, so it can start at
            // the tapped item.
            detailMediaIntent.putExtra("indexFocus", index);
            detailMediaIntent.putExtra("photo_album", mediaAlbum);
            startActivityForResult(detailMediaIntent, 1234);
        } else if (mediaObj.isVideo()) {
            Intent detailMediaIntent = new Intent(this, MyDetailVideoActivity.class);
            detailMediaIntent.putExtra("indexFocus", index);
            detailMediaIntent.putExtra("video_album", mediaAlbum);
            startActivityForResult(detailMediaIntent, 1235);
        }
    }

    /**
     * Adapter item taps are forwarded to the presenter, which decides how the tap is handled.
     */
    public void onMediaClick(LockAppMediaObj photoObj) {
        mDetailVaultPresenter.gotoDetailPhotoMediaInAlbum(photoObj);
    }
}
