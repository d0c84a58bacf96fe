/*
 * Loads photo albums on a background thread, either from the device gallery or from the private
 * vault's ".photo" area, depending on the type string given to the constructor. onPostExecute
 * sends the result to the helper reached through the listener, picking the empty or the success
 * callback.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base;

import android.content.Context;
import android.os.AsyncTask;

import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.model.MyAppPrivatePhotoHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.model.MyAppPrivatePhotoHelperListener;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;

import java.util.Vector;

import norvodex.patternlock.lockthemes.applock.R;

public class GetPhotoInDeviceTaskLock
        extends AsyncTask<Void, Void, Vector<? extends AppLockMediaAlbum>> {

    public Context mContext;
    public GetPhotoInDeviceListener mListener;
    public String mTypeVideoGet;
    /**
     * Must be set before execute() to skip the dialog. dismissProgress is still called when the
     * task ends.
     */
    public boolean isShowLoading = true;

    /**
     * Has no methods. onPostExecute casts any listener to MyAppPrivatePhotoHelperListener, so
     * another implementation would throw ClassCastException.
     */
    public interface GetPhotoInDeviceListener {
    }

    public GetPhotoInDeviceTaskLock(String typeVideoGet, Context context) {
        this.mContext = context;
        this.mTypeVideoGet = typeVideoGet;
    }

    public void onPreExecute() {
        super.onPreExecute();
        if (isShowLoading) {
            AppLockUtils.showProgress(this.mContext, this.mContext.getString(R.string.msg_loading));
        }
    }

    /**
     * Any type string other than the two matched here gives an empty Vector, which ends in
     * emptyAlbumMedia.
     */
    public Vector<? extends AppLockMediaAlbum> doInBackground(Void... params) {
        if ("GET_GALLERY_PHOTO".equals(mTypeVideoGet)) {
            return PatternLockUtils.getAlbumAndPhotosByContentResolver(mContext);
        } else if ("GET_PRIVATE_PHOTO".equals(mTypeVideoGet)) {
            return PatternLockUtils.getMediaAlbumsInPrivateVault(".photo");
        }
        return new Vector<>();
    }

    public void onPostExecute(Vector<? extends AppLockMediaAlbum> result) {
        super.onPostExecute(result);
        AppLockUtils.dismissProgress();
        if (mListener != null) {
            MyAppPrivatePhotoHelperListener mGetAlbumListener = (MyAppPrivatePhotoHelperListener) mListener;
            MyAppPrivatePhotoHelper helper = mGetAlbumListener.helper;
            // The helper's mGetPrivatePhotoResults must be non-null once a listener is set.
            if (result.isEmpty()) {
                helper.mGetPrivatePhotoResults.emptyAlbumMedia();
            } else {
                helper.mGetPrivatePhotoResults.getAlbumMediaSuccess(result);
            }
        }
    }
}
