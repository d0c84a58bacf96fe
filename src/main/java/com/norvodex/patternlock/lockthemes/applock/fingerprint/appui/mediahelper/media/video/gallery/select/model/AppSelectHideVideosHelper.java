/*
 * Holds the Context passed to its constructor, plus public fields for a dialog, an album name and
 * a presenter. The constructor sets only the context, so the other three fields stay null until
 * something assigns them.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery.select.model;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery.select.presenter.AppSelectVideosmyPresenter;

public class AppSelectHideVideosHelper {
    public Context mContext;
    public MaterialDialog mMaterialDialog;
    public String mNameAlbum;
    public AppSelectVideosmyPresenter mGetAlbumVideoAndMoveToVaultResult;

    public AppSelectHideVideosHelper(Context context) {
        mContext = context;
    }
}
