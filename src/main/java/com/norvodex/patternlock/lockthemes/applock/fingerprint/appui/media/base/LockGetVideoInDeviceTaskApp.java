/*
 * Loads video albums on a background thread, either from the device gallery or from the private
 * vault's ".video" area, chosen by the constructor's type string. The result goes straight to the
 * listener's onGetVideosComplete.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base;

import android.content.Context;
import android.os.AsyncTask;

import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;

import java.util.Vector;

import norvodex.patternlock.lockthemes.applock.R;

public class LockGetVideoInDeviceTaskApp
        extends AsyncTask<Void, Void, Vector<AppLockMediaAlbum>> {

    public Context mContext;
    public GetVideoInDeviceListener mListener;
    public String mTypeVideoGet;
    /**
     * Must be set before execute() to suppress the dialog.
     */
    public boolean isShowLoading = true;

    public interface GetVideoInDeviceListener {
        void onGetVideosComplete(Vector<AppLockMediaAlbum> vector);
    }

    public LockGetVideoInDeviceTaskApp(String typeVideoGet, Context context) {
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
     * A null folder filter is passed to the gallery query. Any other type string yields an empty
     * Vector.
     */
    public Vector<AppLockMediaAlbum> doInBackground(Void... params) {
        if ("GET_GALLERY_VIDEO".equals(mTypeVideoGet)) {
            return PatternLockUtils.getAlbumAndVideoByContentResolver(mContext, null);
        } else if ("GET_PRIVATE_VIDEO".equals(mTypeVideoGet)) {
            return PatternLockUtils.getMediaAlbumsInPrivateVault(".video");
        }
        return new Vector<>();
    }

    /**
     * The result is passed on even when empty, so the listener must handle that case itself.
     */
    public void onPostExecute(Vector<AppLockMediaAlbum> result) {
        super.onPostExecute(result);
        AppLockUtils.dismissProgress();
        if (mListener != null) {
            mListener.onGetVideosComplete(result);
        }
    }
}
