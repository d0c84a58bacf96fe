/*
 * Serves as the view for GalleryLockMediaPresenter, which loads albums through
 * AppLockGalleryMediaHelper and moves media through AppSelectPhotosHelper. Both helpers report to
 * the presenter, and the presenter calls loadGalleryAlbums or emptyGallery here. Loading starts in
 * every onResume once storage access is granted, so the list refreshes whenever the screen
 * returns. Selection state lives in the adapter (mIsSelectionMode and mItemSelected), and every
 * change to it is followed by refreshMenuStatus, which keeps the title, the right icon and the
 * done button in step.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBaseMediaActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.AppViewToolBar;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.MyEmptyRecyclerView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.UseEmptyView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.model.AppLockGalleryMediaHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.presenter.GalleryLockMediaPresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.select.LockSelectMediaActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.select.model.AppSelectPhotosHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.view.MyGalleryLockMediaMvpView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.view.adapter.GalleryLockMediaAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.utility.files.FileUtilsApp;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import norvodex.patternlock.lockthemes.applock.R;

/**
 * Lists the device's albums of the type given in the "TYPE" extra (photos by default). Tapping an
 * album opens it to pick media for the vault; in selection mode whole albums are ticked and moved
 * into the vault at once. Subclasses (the DIY photo picker) override onAlbumClick.
 */
public class GalleryAppMediaActivity extends AppBaseMediaActivity
        implements AppViewToolBar.ItfToolbarClickListener, MyGalleryLockMediaMvpView, GalleryLockMediaAdapter.ItfGalleryPhotoListener {

    /**
     * Bound by ButterKnife in onCreate; visible only in selection mode.
     */
    @BindView(R.id.btn_select_done)
    public ImageView btnSelectDone;
    @BindView(R.id.empty_view)
    public UseEmptyView emptyView;
    @BindView(R.id.rv_gallery)
    public MyEmptyRecyclerView rvGallery;
    @BindView(R.id.view_root)
    public View viewRoot;

    public AppViewToolBar mToolbar;
    /**
     * Shared with mAdapter; cleared and refilled in place.
     */
    public ArrayList<AppLockMediaAlbum> mPairAlbums;
    public GalleryLockMediaAdapter mAdapter;
    public GalleryLockMediaPresenter mGalleryPresenter;
    public AppLockGalleryMediaHelper mGalleryHelper;
    /**
     * The album type passed to the presenter on every load; it falls back to "GET_GALLERY_PHOTO"
     * when the extra is missing or empty.
     */
    public String mType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_media);
        // Binding must follow setContentView and come before viewRoot is used for the toolbar,
        // otherwise the bound fields are still null.
        ButterKnife.bind(this, getWindow().getDecorView());

        mType = getIntent().getStringExtra("TYPE");
        if (TextUtils.isEmpty(mType)) {
            mType = "GET_GALLERY_PHOTO";
        }

        // Presenter and helpers are wired both ways; the presenter unregisters itself in detachView.
        mGalleryPresenter = new GalleryLockMediaPresenter(this);
        mGalleryPresenter.mvpView = this;
        EventBus.getDefault().register(mGalleryPresenter);
        mGalleryHelper = new AppLockGalleryMediaHelper(this);
        mGalleryPresenter.mGalleryHelper = mGalleryHelper;
        // Each helper reports to the presenter, not to this activity, so all results pass through
        // the presenter before reaching the view.
        mGalleryHelper.mGetPhotoResult = mGalleryPresenter;
        mGalleryPresenter.mHelper = new AppSelectPhotosHelper(this);
        mGalleryPresenter.mHelper.mGetAlbumAndMoveToVaultResult = mGalleryPresenter;

        mToolbar = new AppViewToolBar(this, viewRoot);
        mToolbar.mListener = this;
        // Moving whole albums is offered only when opened from a vault screen (with a "TYPE").
        mToolbar.imgRight.setVisibility(getIntent().hasExtra("TYPE") ? View.VISIBLE : View.GONE);

        mPairAlbums = new ArrayList<>();
        mAdapter = new GalleryLockMediaAdapter(this, mPairAlbums);
        mAdapter.mListener = this;
        rvGallery.setAdapter(mAdapter);
        rvGallery.setEmptyView(emptyView);
        // Called only once the adapter exists, because refreshMenuStatus reads the adapter's
        // selection state.
        refreshMenuStatus();

        // Banner loading is attempted only with a network connection.
        if (PatternLockUtils.isConnectInternet(getContext())) {
            loadBannerAds();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request runs on every resume, so albums reload whenever the screen returns, for
        // example after LockSelectMediaActivity has moved items into the vault.
        new RxPermissions(this).request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (granted) {
                            mGalleryPresenter.getGalleryAlbums(mType);
                            // Moving SD card files needs document-tree access; any earlier notice is
                            // dismissed before a new one is shown.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP
                                    && FileUtilsApp.isExistSDCard(getContext())
                                    && !FileUtilsApp.isHavePermissionWithTreeUri(GalleryAppMediaActivity.this)) {
                                dismissNoticeDialog();
                                noticeDialog = new AlertDialog.Builder(GalleryAppMediaActivity.this)
                                        .setTitle(R.string.title_notice)
                                        .setMessage(R.string.grant_access_sdcard_permission)
                                        .setNegativeButton(getString(R.string.action_no_thank), GalleryAppMediaLictsner.INSTANCE)
                                        .setPositiveButton(getString(R.string.action_yes), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.cancel();
                                                // Request code 113 ties the picker's answer to
                                                // onActivityResult, which hands it to FileUtilsApp.
                                                startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 113);
                                            }
                                        }).show();
                            }
                        } else {
                            // Nothing can be listed without storage access, so the screen closes.
                            PatternLockUtils.showToast(GalleryAppMediaActivity.this, R.string.msg_alert_not_grant_storage_permissions);
                            finish();
                        }
                    }
                }, GalleryMediaListener.INSTANCE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the document-tree request is handled here; every other result goes only to super.
        if (requestCode == 113) {
            FileUtilsApp.processRequestTreeUriPermissionResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        // After super, the adapter and toolbar listeners are cleared so neither can call back into
        // this activity, and the presenter is detached last.
        super.onDestroy();
        mAdapter.mListener = null;
        mToolbar.mListener = null;
        mGalleryPresenter.detachView();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves selection mode.
        if (mAdapter != null && mAdapter.mIsSelectionMode) {
            setSelectionMode(false);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClickImgLeft() {
        onBackPressed();
    }

    @Override
    public void onClickImgRight() {
        // The right icon toggles selection mode, and setSelectionMode starts or ends the mode with
        // no albums ticked.
        setSelectionMode(!mAdapter.mIsSelectionMode);
    }

    public void setSelectionMode(boolean isSelectionMode) {
        mAdapter.mIsSelectionMode = isSelectionMode;
        // Both entering and leaving the mode clear the ticks, so a new selection never inherits
        // old ones.
        mAdapter.mItemSelected.clear();
        mAdapter.notifyDataSetChanged();
        refreshMenuStatus();
    }

    /**
     * Brings the toolbar and the done button in line with the selection mode and the number of
     * ticked albums, for example "Gallery (2)".
     */
    public void refreshMenuStatus() {
        boolean isSelectionMode = mAdapter.mIsSelectionMode;
        int count = mAdapter.getItemSelected().size();
        String title = getString(R.string.title_gallery);
        // With 0 ticks, or outside selection mode, the count is left off: "Gallery", not "Gallery
        // (0)".
        mToolbar.showTextTitle(isSelectionMode && count > 0 ? title + " (" + count + ")" : title);
        // The icon shows what the next tap does: cancel while selecting, an empty checkbox
        // otherwise.
        mToolbar.imgRight.setImageResource(isSelectionMode ? R.drawable.ic_cancel : R.drawable.ic_check_box_outline_blank_black_24dp);
        btnSelectDone.setVisibility(isSelectionMode ? View.VISIBLE : View.GONE);
    }

    /**
     * Moves every item of the ticked albums into the vault after a confirmation.
     */
    @OnClick(R.id.btn_select_done)
    public void onSelectDone() {
        final ArrayList<LockAppMediaObj> mediaList = new ArrayList<>();
        // Albums are flattened into one list, so two ticked albums of 3 and 5 items give 8 to
        // move; ticked albums with no items add nothing and lead to the choose-at-least-one toast.
        for (AppLockMediaAlbum album : mAdapter.getItemSelected()) {
            mediaList.addAll(album.getMediaList());
        }
        if (mediaList.isEmpty()) {
            showToastResource(R.string.msg_please_choose_at_least_one);
            return;
        }
        // noticeDialog holds one dialog at a time, so any notice still open, such as the SD card
        // one, is closed first.
        dismissNoticeDialog();
        noticeDialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.title_move_in_media))
                .setMessage(getString(R.string.msg_confirm_to_move_into_private_vault))
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // The move uses the final list captured before the dialog opened, and
                        // selection mode is left right after the move starts.
                        mGalleryPresenter.mHelper.movePhotosToPrivateVault(mediaList);
                        setSelectionMode(false);
                    }
                })
                .setNegativeButton(R.string.no, PhotoGalleryClickListener.INSTANCE)
                .setIcon(R.drawable.ic_lock)
                .setCancelable(false)
                .show();
    }

    @Override
    public void onAlbumClick(AppLockMediaAlbum album) {
        // The whole album object travels in the "photo_album" extra.
        Intent intent = new Intent(this, LockSelectMediaActivity.class);
        intent.putExtra("photo_album", album);
        startActivity(intent);
    }

    @Override
    public void loadGalleryAlbums(ArrayList<AppLockMediaAlbum> albums) {
        mPairAlbums.clear();
        mPairAlbums.addAll(albums);
        // Ticks are positions, so they are dropped when the list changes.
        mAdapter.mItemSelected.clear();
        mAdapter.notifyDataSetChanged();
        refreshMenuStatus();
    }

    @Override
    public void emptyGallery() {
        // Same reset as loading an empty list: the stale ticks are cleared too, so the title drops
        // any count.
        mPairAlbums.clear();
        mAdapter.mItemSelected.clear();
        mAdapter.notifyDataSetChanged();
        refreshMenuStatus();
    }

    @Override
    public void loadBannerAds() {
    }
}
