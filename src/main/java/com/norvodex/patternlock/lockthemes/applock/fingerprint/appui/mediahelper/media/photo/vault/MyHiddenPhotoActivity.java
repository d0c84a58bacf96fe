/*
 * Lists the vault's hidden photo albums in a recycler view, shows a placeholder when there are
 * none, and opens the gallery picker to add more. onCreate links a presenter and a photo helper to
 * each other: the presenter holds the helper and this view, and the helper reports back to the
 * presenter. The presenter is also registered on EventBus. Each onResume asks for storage
 * permission, then asks the presenter for the private photos, which come back through
 * loadPrivateAlbumPhotos or emptyPrivatePhotos. onDestroy undoes this wiring in reverse: it clears
 * the adapter listener, cancels the helper's task and detaches the presenter.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBaseMediaActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.BaseActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.MyEmptyRecyclerView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.UseEmptyView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.GalleryAppMediaActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.view.adapter.GalleryLockMediaAdapter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.LockDetailAlbumMediaInVaultActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.model.MyAppPrivatePhotoHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.presenter.HidePhotoPresenterApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.view.MyHiddenPhotoMvpView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyAnimationUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.utility.files.FileUtilsApp;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import norvodex.patternlock.lockthemes.applock.R;

public class MyHiddenPhotoActivity extends AppBaseMediaActivity implements GalleryLockMediaAdapter.ItfGalleryPhotoListener, MyHiddenPhotoMvpView {

    public static final int DEFAULT_ZERO = 0;

    @BindView(R.id.tool_bar)
    public Toolbar mToolbar;

    @BindView(R.id.rv_vault)
    public MyEmptyRecyclerView rvPhotoVault;

    @BindView(R.id.empty_view)
    public UseEmptyView emptyView;

    @BindView(R.id.view_banner_ads_bottom)
    public FrameLayout viewBannerAdsBottom;

    @BindView(R.id.activity_private_photo)
    public View viewRoot;
    /**
     * Backing list shared with the adapter. It is cleared and refilled in place, never reassigned,
     * so the adapter always sees the current albums.
     */
    public ArrayList<AppLockMediaAlbum> mPairAlbums;
    public GalleryLockMediaAdapter mAdapter;
    public HidePhotoPresenterApp mPhotoPresenter;
    public MyAppPrivatePhotoHelper mPhotoHelper;

    /**
     * Bound by ButterKnife to the add button. The id check means only btn_add opens the gallery
     * screen, with the TYPE extra set to GET_GALLERY_PHOTO.
     */
    @OnClick({R.id.btn_add})
    public void onClick(View view) {
        view.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
        if (view.getId() == R.id.btn_add) {
            Intent intent = new Intent(this, GalleryAppMediaActivity.class);
            intent.putExtra("TYPE", "GET_GALLERY_PHOTO");
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_photo);
        // Binding must come after setContentView, otherwise the annotated views would not exist
        // yet to be found.
        ButterKnife.bind(this, getWindow().getDecorView());

        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MyHiddenPhotoActivity.this.onBackPressed();
            }
        });

        getSupportActionBar().setTitle(getString(R.string.title_private_photo));

        // The presenter needs its view set before it receives any EventBus events or helper
        // results.
        mPhotoPresenter = new HidePhotoPresenterApp(this);
        mPhotoPresenter.mvpView = this;
        EventBus.getDefault().register(mPhotoPresenter);

        // Two-way link: the presenter calls the helper, and the helper delivers its results to the
        // presenter through mGetPrivatePhotoResults.
        mPhotoHelper = new MyAppPrivatePhotoHelper(this);
        mPhotoPresenter.mPhotoHelper = mPhotoHelper;
        mPhotoHelper.mGetPrivatePhotoResults = mPhotoPresenter;
        mPairAlbums = new ArrayList<>();
        // The adapter gets the same list instance, and this activity receives its album clicks
        // through onAlbumClick.
        mAdapter = new GalleryLockMediaAdapter(this, mPairAlbums);
        mAdapter.mListener = this;
        rvPhotoVault.setAdapter(mAdapter);
        rvPhotoVault.setEmptyView(emptyView);
        // The banner request is made only when the device is online.
        if (PatternLockUtils.isConnectInternet(mPhotoPresenter.mvpView.getContext())) {
            mPhotoPresenter.mvpView.loadBannerAdds();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the listener keeps late album clicks from reaching an activity that is being
        // destroyed.
        mAdapter.mListener = null;
        MyAppPrivatePhotoHelper photoHelper = mPhotoPresenter.mPhotoHelper;
        if (photoHelper != null) {
            // Stops any photo load still running, so its results do not reach the presenter after
            // the view is gone.
            photoHelper.onCancelTask();
        }
        mPhotoPresenter.detachView();
    }

    /**
     * This runs on every resume, not just once, so albums reload whenever the user returns, for
     * example from the gallery picker or an album detail screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        RxPermissions rxPermissions = new RxPermissions(this);
        // A permission failure is passed to PrivateVault, which only logs the error message.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public final void accept(Boolean success) {
                        MyHiddenPhotoActivity activity = MyHiddenPhotoActivity.this;
                        int defaultZero = DEFAULT_ZERO;
                        String message = "get Photoes" + success;
                        if (success) {
                            activity.mPhotoPresenter.getPrivatePhotos();
                            // This branch runs only on API levels above Lollipop, that is 22 and
                            // newer.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                                if (FileUtilsApp.isExistSDCard(activity.getContext())) {
                                    // The notice appears only when an SD card is present and no
                                    // tree-URI access has been granted for it yet.
                                    if (!FileUtilsApp.isHavePermissionWithTreeUri(activity)) {
                                        // Any earlier notice is closed first, so repeated resumes
                                        // do not stack several dialogs.
                                        activity.dismissNoticeDialog();
                                        final AlertDialog.Builder builder =
                                                new AlertDialog.Builder(MyHiddenPhotoActivity.this);
                                        builder.setTitle(R.string.title_notice);
                                        builder.setMessage(R.string.grant_access_sdcard_permission);
                                        // Choosing "no thanks" just cancels the dialog; no access
                                        // is requested.
                                        builder.setNegativeButton(activity.getString(R.string.action_no_thank), PrivatePhotoDialog.INSTANCE);
                                        builder.setPositiveButton(activity.getString(R.string.action_yes), new DialogInterface.OnClickListener() {
                                            @Override
                                            public final void onClick(DialogInterface di, int i) {
                                                BaseActivityApp activity2 = activity;
                                                int defaultZero = DEFAULT_ZERO;
                                                di.cancel();
                                                // Let the user pick the SD card tree to grant write access
                                                activity2.startActivityForResult(new Intent("android.intent.action.OPEN_DOCUMENT_TREE"), 113);
                                            }
                                        });
                                        // The dialog is kept in noticeDialog so that a later
                                        // dismissNoticeDialog call can close it.
                                        activity.noticeDialog = builder.show();
                                    }
                                }
                            }
                        } else {
                            // Without storage permission the vault cannot be shown, so the user
                            // sees a toast and the screen closes.
                            PatternLockUtils.showToast(activity, R.string.msg_alert_not_grant_storage_permissions);
                            activity.finish();
                        }
                    }
                }, PrivateVault.INSTANCE);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3456 is the request code sent by onAlbumClick. A result of 2322 or 2323 from the album
        // screen flags the adapter to refresh all photos; other results change nothing.
        if (requestCode == 3456) {
            if (resultCode == 2322 || resultCode == 2323) {
                mAdapter.mIsRefreshAllPhotos = true;
            }
        } else if (requestCode == 113) {
            // 113 matches the document-tree request started from the SD card notice, and the URI
            // grant is handled there.
            FileUtilsApp.processRequestTreeUriPermissionResult(this, requestCode, resultCode, data);
        }
    }

    /**
     * Opens the chosen album with the album passed as the "photo_album" extra and waits for a
     * result under request code 3456.
     */
    @Override
    public void onAlbumClick(AppLockMediaAlbum album) {
        Intent intent = new Intent(this, LockDetailAlbumMediaInVaultActivity.class);
        intent.putExtra("photo_album", album);
        startActivityForResult(intent, 3456);
    }

    @Override
    public void emptyPrivatePhotos() {
        // The shared list is emptied in place so the recycler falls back to emptyView.
        mPairAlbums.clear();
        mAdapter.notifyDataSetChanged();
        // Builds the placeholder text by placing a quoted "+" between the two string resources,
        // which matches the add button's symbol.
        emptyView.setTextBottom(getString(R.string.title_no_photo_yet_1) + " \"+\" " + getString(R.string.title_no_media_yet_2));
    }

    @Override
    public void loadBannerAdds() {
    }

    @Override
    public void loadPrivateAlbumPhotos(ArrayList<AppLockMediaAlbum> albums) {
        mPairAlbums.clear();
        mPairAlbums.addAll(albums);
        mAdapter.notifyDataSetChanged();
    }
}
