package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.model;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.LockAppDeleteMediaFilesTask;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.presenter.mDetailAlbumVideoInVaultPresenter;

/**
 * Holds the context, dialog, delete task and presenter used while deleting videos from a vault
 * album.
 */
public class DetailAlbumVideoInVaultHelperApp {
    public Context mContext;
    public MaterialDialog mMaterialDialog;
    public LockAppDeleteMediaFilesTask mDeleteFilesTask;
    public mDetailAlbumVideoInVaultPresenter mGetVideoAlbumInVaultResult;

    public DetailAlbumVideoInVaultHelperApp(Context context) {
        this.mContext = context;
    }


}
