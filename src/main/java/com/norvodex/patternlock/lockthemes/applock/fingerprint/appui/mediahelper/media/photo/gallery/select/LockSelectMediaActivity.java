/*
 * Screen where the user picks media items from an album and confirms moving them into the private
 * vault. onCreate connects the presenter, the select-photos helper, the toolbar and the adapter,
 * then asks the presenter to load the items named by the launching Intent. Each item's isSelected
 * flag and the presenter's mListPhotoNeedPrivate list are kept in step through onPhotoClick. The
 * selection is cleared on configuration or multi-window changes. Going back with a pending
 * selection asks for confirmation. The activity also implements the view callbacks: a toast for an
 * empty selection, the confirmation dialogs and finishing.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.select;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBaseMediaActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.AppViewToolBar;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.select.model.AppSelectPhotosHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.select.presenter.MySelectPhotosPresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.select.view.LockSelectPhotosMvpView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.select.view.adapter.LockSelectMediaAdapter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;
import com.utility.DebugLog;

import java.util.ArrayList;
import java.util.Vector;

import org.greenrobot.eventbus.EventBus;

import norvodex.patternlock.lockthemes.applock.R;

public class LockSelectMediaActivity extends AppBaseMediaActivity
        implements AppViewToolBar.ItfToolbarClickListener,
        LockSelectPhotosMvpView,
        LockSelectMediaAdapter.ItfSelectPhotoListener {

    @BindView(R.id.rv_photos)
    public RecyclerView rvPhotos;
    @BindView(R.id.view_root)
    public View viewRoot;

    public ArrayList<LockAppMediaObj> mPhotoList;
    public LockSelectMediaAdapter photoAdapter;
    public AppViewToolBar mToolbar;
    public AppSelectPhotosHelper mSelectPhotosHelper;
    public AlertDialog mConfirmActionDialog;
    public Menu mMenu;

    public MySelectPhotosPresenter presenter;
    public static final int defaultIndex;

    static {
        defaultIndex = 0;
    }

    @Override
    public void onClickImgLeft() {
        onBackPressed();
    }

    @Override
    public void onClickImgRight() {
    }

    /**
     * The title is only written once the toolbar view exists.
     */
    @Override
    public void showTitleToolbar(String title) {
        if (mToolbar.toolbar != null) {
            mToolbar.tvTitle.setText(title);
        }
    }

    @OnClick(R.id.btn_ok)
    public void onClick(View view) {
        // The OK button hands control to the presenter, which decides whether the selection may be
        // moved.
        if (view.getId() == R.id.btn_ok) {
            presenter.validateBeforeToPrivateVault();
        }
    }

    @Override
    public void onFinish() {
        finish();
    }

    @Override
    public void emptyPhotoNeedPrivate() {
        AppLockUtils.showToast(getApplicationContext(), getString(R.string.msg_please_choose_at_least_one));
    }

    @Override
    public void displayPhotosInAlbum(Vector<LockAppMediaObj> photos) {
        // mPhotoList is the list given to the adapter in onCreate, so it is refilled in place
        // rather than reassigned. The first notify reports the cleared state before the new items
        // are added.
        mPhotoList.clear();
        photoAdapter.notifyDataSetChanged();
        mPhotoList.addAll(photos);
        photoAdapter.notifyDataSetChanged();
        // The select-all menu item is hidden whenever the refreshed list is empty.
        checkMenuVisible();
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
        // The adapter can still be null if this fires before onCreate has built it.
        if (photoAdapter != null) {
            photoAdapter.unSelectAll();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_photo);
        ButterKnife.bind(this, getWindow().getDecorView());
        setSupportActionBar((Toolbar) findViewById(R.id.tool_bar));

        // The presenter gets this activity as its view and is registered with EventBus; onDestroy
        // calls presenter.detachView().
        presenter = new MySelectPhotosPresenter(this);
        presenter.mvpView = this;
        EventBus.getDefault().register(presenter);

        // The helper is wired both ways: the presenter calls into it, and it reports results back
        // to the presenter.
        mSelectPhotosHelper = new AppSelectPhotosHelper(this);
        presenter.mHelper = mSelectPhotosHelper;
        mSelectPhotosHelper.mGetAlbumAndMoveToVaultResult = presenter;
        ButterKnife.bind(this, getWindow().getDecorView());

        // The toolbar is built from viewRoot, so it must come after the ButterKnife binding.
        mToolbar = new AppViewToolBar(this, viewRoot);
        mToolbar.mListener = this;

        mPhotoList = new ArrayList<>();
        // The adapter reports selection changes back to this activity through mListener.
        photoAdapter = new LockSelectMediaAdapter(this, mPhotoList);
        photoAdapter.mListener = this;
        rvPhotos.setAdapter(photoAdapter);
        // Loading starts only after the adapter is attached, so displayPhotosInAlbum always has an
        // adapter to notify.
        presenter.getPhotoInAlbums(getIntent());

        // This receiver also clears the selection on configuration changes, and onDestroy
        // unregisters it.
        registerReceiver(receiverConfigurationChanged, new IntentFilter("android.intent.action.CONFIGURATION_CHANGED"));
    }

    /**
     * Called after the item's isSelected flag has changed, and mirrors it into the presenter's
     * list: selected items are added, deselected ones removed.
     */
    public void onPhotoClick(LockAppMediaObj appLockMediaObj) {
        if (appLockMediaObj.isSelected) {
            presenter.mListPhotoNeedPrivate.add(appLockMediaObj);
        } else {
            presenter.mListPhotoNeedPrivate.remove(appLockMediaObj);
        }
        presenter.updateTitleToolbar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Listeners are cleared so that late callbacks from the toolbar or adapter do not reach
        // the destroyed activity.
        mToolbar.mListener = null;
        photoAdapter.mListener = null;
        presenter.detachView();
        unregisterReceiver(receiverConfigurationChanged);
    }

    @Override
    public void onBackPressed() {
        // The discard prompt appears only when something is selected and the presenter's album has
        // media. Otherwise the screen closes through the view's onFinish.
        if (!presenter.mListPhotoNeedPrivate.isEmpty()) {
            AppLockMediaAlbum mediaAlbum = presenter.mMediaAlbum;
            if (mediaAlbum != null && !PatternLockUtils.isEmptyList(mediaAlbum.getMediaList())) {
                ((LockSelectPhotosMvpView) presenter.mvpView).confirmOnBackPressed();
                return;
            }
        }
        ((LockSelectPhotosMvpView) presenter.mvpView).onFinish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_select_media, menu);
        // The menu is kept so checkMenuVisible can update it later, because photos may load after
        // the menu is created.
        mMenu = menu;
        checkMenuVisible();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_select_all) {
            if (photoAdapter != null) {
                // Selects every photo, or clears the selection when all are already selected
                synchronized (photoAdapter) {
                    // Example: with 5 items and 3 selected, 3 < 5, so the 2 unselected items are
                    // flagged and reported, and the count becomes 5. With 5 of 5 selected,
                    // everything is unselected instead. Only items that were not yet selected are
                    // passed to onPhotoClick, so none is added to the presenter's list twice.
                    if (photoAdapter.mTotalItemSelected < photoAdapter.mPhotoList.size()) {
                        for (LockAppMediaObj obj : photoAdapter.mPhotoList) {
                            if (!obj.isSelected) {
                                obj.isSelected = true;
                                LockSelectMediaAdapter.ItfSelectPhotoListener listener = photoAdapter.mListener;
                                if (listener != null) {
                                    ((LockSelectMediaActivity) listener).onPhotoClick(obj);
                                }
                            }
                        }
                        // The count is set directly because every item is now selected.
                        photoAdapter.mTotalItemSelected = photoAdapter.mPhotoList.size();
                        photoAdapter.notifyDataSetChanged();
                    } else {
                        photoAdapter.unSelectAll();
                    }
                }
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DebugLog.loge("onConfigurationChanged");
        // onConfigurationChanged and the broadcast receiver both clear the selection.
        if (photoAdapter != null)
            photoAdapter.unSelectAll();
    }

    public final void checkMenuVisible() {
        if (mMenu != null) {
            mMenu.findItem(R.id.action_select_all).setVisible(!AppLockUtils.isEmptyList(mPhotoList));
        }
    }

    @Override
    public void confirmMovePhotosToPrivateVault() {

        // Any dialog still showing is dismissed first, so only one confirmation dialog exists at a
        // time.
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.title_move_in_media));
        builder.setMessage(getString(R.string.msg_confirm_to_move_into_private_vault));
        builder.setPositiveButton(R.string.yes, (dialog, which) -> {
            dialog.cancel();

            // The dialog is cancelled before the move starts.
            presenter.movePhotosToVault();
        });
        builder.setNegativeButton(R.string.no, GalleryDialogClick.INSTANCE);
        builder.setIcon(R.drawable.ic_lock);
        // The dialog cannot be dismissed by tapping outside or pressing back, so the user must
        // pick yes or no.
        builder.setCancelable(false);
        mConfirmActionDialog = builder.show();
    }

    @Override
    public void confirmOnBackPressed() {

        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.msg_discard_selected));
        builder.setPositiveButton(R.string.action_ok, (dialog, which) -> {
            dialog.cancel();

            // Finishing the activity drops the pending selection without moving anything.
            finish();
        });
        builder.setNegativeButton(R.string.action_no, PhotoDialogClick.INSTANCE);
        builder.setCancelable(false);
        mConfirmActionDialog = builder.show();
    }

    /**
     * Clears the photo selection when the device configuration changes.
     */
    public BroadcastReceiver receiverConfigurationChanged = new BroadcastReceiver() {
        @Override
        public void onReceive(Context mContext, Intent intent) {
            DebugLog.loge("receiverConfigurationChanged - onConfigurationChanged");
            // A broadcast with no intent or action is ignored.
            if (intent != null && intent.getAction() != null) {

                if (TextUtils.equals(intent.getAction(), Intent.ACTION_CONFIGURATION_CHANGED)) {
                    if (photoAdapter != null) {
                        photoAdapter.unSelectAll();
                    }
                }
            }
        }
    };
}
