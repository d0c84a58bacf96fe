/*
 * Shows the intruder photos kept in the private vault and lets the user select some, then copy
 * them to the gallery or delete them. onCreate binds the views and asks for write-storage
 * permission; once it is granted, updateData loads the album on the IO thread through
 * SingleSelectionConsumer and puts it into the static mListPhotos, which the adapter shares. The
 * selection is kept as list positions in the adapter's mSelectedPos, and getSelectedPhotos maps
 * them back onto mListPhotos. For that reason updateData clears the selection every time it
 * replaces the list. After a delete, and after any activity result, the list is reloaded.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.invader;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.BaseActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.LockAppDeleteMediaFilesTask;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.LockToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Vector;

import norvodex.patternlock.lockthemes.applock.R;

public class MyInavderManagerActivity extends BaseActivityApp implements InvaderAdapterApp.OnItemClickListener {
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    @BindView(R.id.tool_bar)
    public Toolbar toolBar;
    @BindView(R.id.ll_bottom_nav_container)
    public LinearLayout llBottomNavContainer;
    public InvaderAdapterApp mAdapter;
    /**
     * Static and shared with the adapter; updateData replaces it as a whole, and the positions in
     * mAdapter.mSelectedPos index into it.
     */
    public static Vector<LockAppMediaObj> mListPhotos = new Vector();
    /**
     * Rebuilt on each load as a field-by-field copy of the album that SingleSelectionConsumer
     * emitted.
     */
    public static AppLockMediaAlbum mAlbum;

    /**
     * Handles the three bottom-bar buttons; save and delete act only after the user confirms,
     * while cancel drops the selection at once.
     */
    @OnClick({R.id.tv_save_to_gallery, R.id.tv_delete, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                mAdapter.clearSelectedPos();
                return;
            case R.id.tv_delete:
                PatternLockUtils.showConfirmDialog(this, R.string.confirm_delete_intruder_image, (dialog, which) ->
                        deletePhotos());
                return;
            case R.id.tv_save_to_gallery:
                PatternLockUtils.showConfirmDialog(this, R.string.confirm_save_intruder_images_to_gallery, (dialog, which) -> {
                    AppLockUtils.showProgress(this, getString(R.string.saving));
                    // The callback clears the selection and hides the progress whatever the
                    // outcome, and the boolean only picks which toast is shown.
                    PatternLockUtils.copyPhotosToGallery(getSelectedPhotos(), aBoolean -> {
                        mAdapter.clearSelectedPos();
                        AppLockUtils.dismissProgress();
                        LockToastUtils.show(aBoolean ? R.string.msg_success : R.string.msg_failure_handle);
                    });
                });
                return;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intruder_manager);
        ButterKnife.bind(this, getWindow().getDecorView());
        FrameLayout layoutBannerAd = findViewById(R.id.view_ad);
        mAdapter = new InvaderAdapterApp();
        this.recyclerView.setAdapter(mAdapter);
        this.toolBar.setTitle(R.string.intruder_manager);
        this.toolBar.setNavigationIcon(R.drawable.ic_arrow_back);
        // MULTIPLY with black turns the back arrow black whatever colour the drawable had.
        this.toolBar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.MULTIPLY);
        this.toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyInavderManagerActivity.this.onBackPressed();
            }
        });
        // A grant starts the first load; a refusal shows a toast and closes the screen, and errors
        // go to DebuggerLogConsumer.
        new RxPermissions(this).request("android.permission.WRITE_EXTERNAL_STORAGE").subscribe((Consumer<? super Boolean>) new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                String acceptMessage = "accept" + aBoolean;
                MyInavderManagerActivity.this.onStoragePermissionResult(aBoolean);
            }
        }, (Consumer<? super Throwable>) DebuggerLogConsumer.INSTANCE);

        // The adapter's item callbacks reach this activity only after this assignment.
        mAdapter.mListener = this;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * With a selection the user is asked to discard it, otherwise to exit; both dialogs are not
     * cancelable, so only their buttons close them.
     */
    @Override
    public void onBackPressed() {
        if (!getSelectedPhotos().isEmpty()) {
            // Dismisses an earlier discard dialog that is still showing, so that two are never
            // stacked; only this dialog is kept in noticeDialog.
            if (noticeDialog != null && noticeDialog.isShowing()) {
                noticeDialog.dismiss();
                noticeDialog = null;
            }
            AlertDialog.Builder dialogCompat = new AlertDialog.Builder(this).setMessage(R.string.msg_discard_selected).setPositiveButton(R.string.action_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    MyInavderManagerActivity.this.finish();
                }
            }).setNegativeButton(R.string.action_no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            dialogCompat.setCancelable(false);
            noticeDialog = dialogCompat.show();
            return;
        }
        AlertDialog.Builder dialogCompat2 = new AlertDialog.Builder(this).setMessage("Do You Want To Exit???").setPositiveButton(R.string.action_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                MyInavderManagerActivity.this.finish();
            }
        }).setNegativeButton(R.string.action_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        dialogCompat2.setCancelable(false);
        dialogCompat2.show();
    }

    /**
     * Reloads the album for every result, whatever the request or result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        updateData();
    }


    /**
     * The bottom bar is shown only while at least one position is selected.
     */
    public void onSelectedImageChanged() {
        this.llBottomNavContainer.setVisibility(!mAdapter.mSelectedPos.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs the same confirm, copy and toast flow as the save branch of onViewClicked.
     */
    public void onSave(View view) {
        PatternLockUtils.showConfirmDialog(this, R.string.confirm_save_intruder_images_to_gallery, (dialog, which) -> {
            AppLockUtils.showProgress(this, getString(R.string.saving));
            PatternLockUtils.copyPhotosToGallery(getSelectedPhotos(), aBoolean -> {
                mAdapter.clearSelectedPos();
                AppLockUtils.dismissProgress();
                LockToastUtils.show(aBoolean ? R.string.msg_success : R.string.msg_failure_handle);
            });
        });
    }

    public void onDelete(View view) {
        PatternLockUtils.showConfirmDialog(this, R.string.confirm_delete_intruder_image, (dialog, which) ->
                deletePhotos());
    }

    public void onCancel(View view) {
        this.mAdapter.clearSelectedPos();
    }

    /**
     * Copies the current selection into an ArrayList and passes it as the single argument to the
     * delete task; on success the listener calls onPhotosDeleted, which reloads the list.
     */
    public void deletePhotos() {
        Vector<LockAppMediaObj> vector = getSelectedPhotos();
        new LockAppDeleteMediaFilesTask(this, new MyInavderDeleteListener(new Consumer() {
            @Override
            public void accept(Object obj) {
                MyInavderManagerActivity.this.onPhotosDeleted((Boolean) obj);
            }

        })).execute(new ArrayList[]{new ArrayList(vector)});
    }

    /**
     * The list is reloaded whatever value the flag carries.
     */
    private void onPhotosDeleted(Boolean isFinish) {
        updateData();
    }

    /**
     * Builds the result in the iteration order of the HashSet, not in click order; for example,
     * positions {0, 2} over [a, b, c] give a and c. A position past the end of mListPhotos makes
     * get throw.
     */
    public final Vector<LockAppMediaObj> getSelectedPhotos() {
        Vector<LockAppMediaObj> vector = new Vector<>();
        Vector<LockAppMediaObj> vector2 = mListPhotos;
        HashSet<Integer> hashSet = mAdapter.mSelectedPos;
        for (int i : hashSet) {
            vector.add(vector2.get(i));
        }
        return vector;
    }

    public void updateData() {
        // Load the intruder album on the IO thread and show it on the main thread
        Single.create(SingleSelectionConsumer.INSTANCE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AppLockMediaAlbum>() {
            @Override
            public void accept(AppLockMediaAlbum appLockMediaAlbum) {
                String updateMessage = "lambda$updateData$3 updateData" + appLockMediaAlbum;
                String albumMessage = "lambda$updateData$3 mAlbum " + appLockMediaAlbum;
                appLockMediaAlbum.getMediaList().size();
                // mAlbum is a new object that copies the emitted album's list reference, cover, id
                // and name.
                MyInavderManagerActivity.mAlbum = new AppLockMediaAlbum();
                MyInavderManagerActivity.mAlbum.mediaList = appLockMediaAlbum.getMediaList();
                MyInavderManagerActivity.mAlbum.coverUri = appLockMediaAlbum.coverUri;
                MyInavderManagerActivity.mAlbum.albumId = appLockMediaAlbum.albumId;
                MyInavderManagerActivity.mAlbum.name = appLockMediaAlbum.name;
                // A new Vector is created, so any copy taken earlier through getSelectedPhotos or
                // deletePhotos stays unchanged.
                MyInavderManagerActivity.mListPhotos = new Vector();
                MyInavderManagerActivity.mListPhotos.addAll(appLockMediaAlbum.getMediaList());
                // The selection is cleared before the list is swapped, so that old positions never
                // index into the new data.
                MyInavderManagerActivity.this.mAdapter.clearSelectedPos();
                MyInavderManagerActivity.this.mAdapter.mListPhotos = MyInavderManagerActivity.mListPhotos;
                MyInavderManagerActivity.this.mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Handles the storage permission result: true triggers updateData, false shows the not-granted
     * toast and finishes the activity.
     */
    private void onStoragePermissionResult(Boolean result) {
        String resultMessage = "lambda$initData$1" + result;
        if (result) {
            updateData();
            String updateMessage = "lambda$initData$1 updateData" + result;
            return;
        }
        PatternLockUtils.showToast(this, R.string.msg_alert_not_grant_storage_permissions);
        finish();
    }
}
