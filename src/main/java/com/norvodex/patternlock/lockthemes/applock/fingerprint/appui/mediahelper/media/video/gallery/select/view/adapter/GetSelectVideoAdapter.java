/*
 * RecyclerView adapter that shows each video in the list as a cell with a thumbnail, a name and a
 * selection overlay. setData fills a cell and starts loading its thumbnail off the UI thread. A
 * tap on the cell flips the video's isSelected flag, then mirrors the change into the presenter's
 * mListNeedPrivate and refreshes the toolbar count. mListener is never set inside this class;
 * without it a tap still flips the flag, but the overlay and presenter stay unchanged.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery.select.view.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.MyLoadThumbnailVideoTask;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery.select.MySelectVideosActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery.select.presenter.AppSelectVideosmyPresenter;

import java.io.File;
import java.util.ArrayList;

import norvodex.patternlock.lockthemes.applock.R;

import unnamed.Utils2;

public class GetSelectVideoAdapter extends RecyclerView.Adapter {
    /**
     * Cast to MySelectVideosActivityApp on each click so the handler can reach that activity's
     * presenter.
     */
    public ItfSelectVideoListener mListener;
    public Context mContext;
    /**
     * Stored by reference, not copied. A null list makes getItemCount report zero rows.
     */
    public ArrayList<LockAppMediaObj> mVideoList;

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imv_cover_left)
        public ImageView imgCoverLeft;
        @BindView(R.id.imv_video_left)
        public ImageView imgVideoLeft;
        /**
         * Set by setData on every bind and read by onClick, so a recycled holder always acts on
         * the item it currently shows.
         */
        public LockAppMediaObj mCurVideo;
        @BindView(R.id.tv_name_video_left)
        public TextView tvNameVideoLeft;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Bound to the cell's cv_container, the only id the toggle below acts on.
         */
        @OnClick({R.id.cv_container})
        void onClick(View view) {
            // z ends up as the opposite of the current isSelected, so each tap toggles the flag.
            boolean z = false;
            if (view.getId() == R.id.cv_container) {
                File file = new File(mCurVideo.uri);
                // File.length also returns 0 for a file that does not exist. Both empty and
                // missing files therefore get the toast and are left unchanged.
                if (file.length() == 0) {
                    PatternLockUtils.showToast(mContext, mContext.getString(R.string.msg_alert_select_bad_file));
                    return;
                }
                LockAppMediaObj lockAppMediaObj = mCurVideo;
                if (!lockAppMediaObj.isSelected) {
                    z = true;
                }
                lockAppMediaObj.isSelected = z;
                if (mListener != null) {
                    // The overlay follows the new value: shown when selected, hidden otherwise.
                    imgCoverLeft.setVisibility(z ? View.VISIBLE : View.GONE);

                    AppSelectVideosmyPresenter selectVideoPresenter = ((MySelectVideosActivityApp) mListener).mSelectVideoPresenter;
                    if (mCurVideo.isSelected) {
                        // Items are added only on the tap that selects them and removed on the tap
                        // that deselects them, so an item is not listed twice by repeated taps.
                        selectVideoPresenter.mListNeedPrivate.add(mCurVideo);
                    } else {
                        selectVideoPresenter.mListNeedPrivate.remove(mCurVideo);
                    }
                    selectVideoPresenter.updateTitleToolbar();
                }
            }
        }

        public void setData(LockAppMediaObj lockAppMediaObj, int position) {
            try {
                mCurVideo = lockAppMediaObj;

                // Resets the image to a placeholder before the async load, so a recycled cell does
                // not keep showing the previous video's thumbnail.
                imgVideoLeft.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bg_image));
                imgVideoLeft.setTag(position);

                // THREAD_POOL_EXECUTOR lets thumbnails for several cells load in parallel instead
                // of one after another.
                new MyLoadThumbnailVideoTask(imgVideoLeft).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mCurVideo.uri);

                tvNameVideoLeft.setText(mCurVideo.name);

                // Restores the overlay from the item's own flag, so selection stays visible after
                // a cell is recycled.
                imgCoverLeft.setVisibility(!mCurVideo.isSelected ? View.GONE : View.VISIBLE);
            } catch (Exception e) {
                // Any failure while binding is only printed, which leaves the cell partly filled.
                e.printStackTrace();
            }
        }
    }

    public interface ItfSelectVideoListener {

    }

    public GetSelectVideoAdapter(Context context, ArrayList<LockAppMediaObj> arrayList) {
        mContext = context;
        mVideoList = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, because RecyclerView attaches the item view
        // itself.
        return new ViewHolder(Utils2.inflateLayout(parent, R.layout.item_video_select, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LockAppMediaObj mediaObj = mVideoList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setData(mediaObj, position);
    }

    @Override
    public int getItemCount() {
        if (mVideoList != null) {
            return mVideoList.size();
        }
        return 0;
    }
}
