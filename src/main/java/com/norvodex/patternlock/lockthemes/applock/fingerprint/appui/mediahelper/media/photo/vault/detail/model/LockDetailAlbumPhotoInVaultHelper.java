package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.model;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.LockAppDeleteMediaFilesTask;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.presenter.LockMyDetailAlbumPhotoInVaultPresenter;

/**
 * Holds state for deleting vault photos; the presenter and dialog fields start null and must be
 * set before the delete listener can act.
 */
public class LockDetailAlbumPhotoInVaultHelper {
    public Context mContext;
    public LockAppDeleteMediaFilesTask mDeleteFilesTask;
    public LockMyDetailAlbumPhotoInVaultPresenter mGetPhotoAlbumInVaultResult;
    public MaterialDialog mMaterialDialog;

    public LockDetailAlbumPhotoInVaultHelper(Context context) {
        this.mContext = context;
    }
}
