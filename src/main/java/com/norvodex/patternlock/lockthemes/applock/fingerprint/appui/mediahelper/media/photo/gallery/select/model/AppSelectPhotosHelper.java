/*
 * Starts the move of chosen media into the private vault by queueing it on LockMediaService after
 * a toast. For batches over 500 items it also shows a warning dialog that the user must
 * acknowledge. The dialog is kept in mMaterialDialog so a second large batch does not stack a
 * second warning while one is showing. mNameAlbum and mGetAlbumAndMoveToVaultResult are public so
 * the presenter can set the album name and reach the result callback.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.select.model;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.ApplicationLockModules;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.MyDataManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.vault.LockMediaService;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.LockToastUtils;

import java.util.ArrayList;

import norvodex.patternlock.lockthemes.applock.R;

public class AppSelectPhotosHelper {

    public Context mContext;
    public String mNameAlbum;
    public MyGetAlbumAndMoveToVaultResult mGetAlbumAndMoveToVaultResult;
    public MaterialDialog mMaterialDialog;

    public AppSelectPhotosHelper(Context context) {
        MyDataManager dataManager = ApplicationLockModules.getInstant().dataManager;
        mContext = context;
    }

    /**
     * The work is queued before any warning, so the move proceeds whether or not the dialog is
     * ever shown or dismissed.
     */
    public void movePhotosToPrivateVault(ArrayList<LockAppMediaObj> listPhotoNeedPrivate) {
        LockToastUtils.show(R.string.msg_start_move_media);
        LockMediaService.enqueueWork(mContext, listPhotoNeedPrivate);

        // Warn the user once when a large batch is being moved
        if (listPhotoNeedPrivate.size() > 500) {
            if (mMaterialDialog == null || !mMaterialDialog.isShowing()) {
                showWarningMigrateLargeData();
            }
        }
    }

    /**
     * Neither back nor an outside touch closes it, so the negative "got it" button is the only way
     * out.
     */
    private void showWarningMigrateLargeData() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext);
        builder.content(R.string.msg_transfer_the_large_amount_of_data);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        builder.negativeText(R.string.got_it);
        mMaterialDialog = builder.build();
        mMaterialDialog.show();
    }
}
