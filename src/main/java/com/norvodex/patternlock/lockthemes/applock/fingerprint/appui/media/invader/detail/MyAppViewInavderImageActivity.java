/*
 * Replaces only the move-out confirmation of MyAppDetailPhotoActivity, turning it into a
 * save-to-gallery prompt for the photo on screen. Everything else, including mConfirmActionDialog
 * and currentPhoto, comes from the superclass.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.invader.detail;

import androidx.appcompat.app.AlertDialog;

import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.photo.MyAppDetailPhotoActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.photo.PhotoDetailDialog;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.LockToastUtils;

import java.util.Vector;

import norvodex.patternlock.lockthemes.applock.R;

/**
 * Pages through the intruder selfies passed in "photo_album", opened at "indexFocus". Works like
 * the vault photo viewer (share, details, rotate, delete), except that the move-out button saves a
 * copy of the selfie to the gallery, as the intruder list does. The list reloads when this screen
 * returns.
 */
public class MyAppViewInavderImageActivity extends MyAppDetailPhotoActivity {

    @Override
    public void confirmUnlockCurrPhoto() {
        // Only one confirmation is kept open: an open one is dismissed and dropped before a new
        // one is built.
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }

        // The photo shown when the dialog opens is the one saved.
        final LockAppMediaObj photo = currentPhoto;
        mConfirmActionDialog = new AlertDialog.Builder(this)
                .setMessage(R.string.confirm_save_intruder_images_to_gallery)
                .setPositiveButton(R.string.yes, (dialog, whichButton) -> {
                    dialog.cancel();
                    // copyPhotosToGallery takes a list, so the single selfie is wrapped in a
                    // one-item Vector.
                    Vector<LockAppMediaObj> saveList = new Vector<>();
                    saveList.add(photo);
                    // The progress shown here is closed in the callback whatever the outcome, and
                    // the toast is chosen from the boolean passed back: true gives msg_success,
                    // false gives msg_failure_handle.
                    AppLockUtils.showProgress(this, getString(R.string.saving));
                    PatternLockUtils.copyPhotosToGallery(saveList, aBoolean -> {
                        AppLockUtils.dismissProgress();
                        LockToastUtils.show(aBoolean ? R.string.msg_success : R.string.msg_failure_handle);
                    });
                })
                .setNegativeButton(R.string.no, PhotoDetailDialog.INSTANCE)
                .setCancelable(false)
                .show();
    }
}
