/*
 * Feeds a RecyclerView grid of vault videos from a list and lets each cell either open its video
 * or toggle its selection. The click listener and context are static, so every adapter, holder and
 * popup handler reads the same pair, and each new adapter replaces the context.
 * mIsEnableSelectVideos picks the mode at bind and click time. Select-all writes one flag into
 * every item and rebuilds the presenter's selection list to match.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.LetsMyDetailAlbumVideoInVaultActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.presenter.mDetailAlbumVideoInVaultPresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.ViewHideUtils;

import java.util.ArrayList;
import java.util.Iterator;

import norvodex.patternlock.lockthemes.applock.R;

import unnamed.Utils2;

public class LockDetailVideoInVaultAdapter extends RecyclerView.Adapter {

    /**
     * Wherever it is used, it is cast to LetsMyDetailAlbumVideoInVaultActivity, so only that
     * activity can serve as the listener.
     */
    public static ItfDetailVideoInVaultListener mListener;
    public static Context mContext;

    public ArrayList<LockAppMediaObj> videos;
    public boolean mIsAllSelectVideos = false;
    public boolean mIsEnableSelectVideos = false;

    public LockDetailVideoInVaultAdapter(Context context, ArrayList<LockAppMediaObj> arrayList) {
        mContext = context;
        this.videos = arrayList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as 0 items.
        return this.videos != null ? this.videos.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).bindData(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = Utils2.inflateLayout(parent, R.layout.item_video_in_private_vault, parent, false);
        return new ViewHolder(itemView);
    }

    public final void refreshAllVideoSelectStatus() {
        Iterator<LockAppMediaObj> it = this.videos.iterator();
        while (it.hasNext()) {
            it.next().isSelected = this.mIsAllSelectVideos;
        }
        // Redraws every cell, so the checkboxes show the new flag and the current selection mode.
        notifyDataSetChanged();

        ArrayList<LockAppMediaObj> list = videos;
        mDetailAlbumVideoInVaultPresenter presenter = ((LetsMyDetailAlbumVideoInVaultActivity) mListener).mDetailVaultPresenter;
        // Cleared first so that each item is offered once to updateListVideoSelect: with the flag
        // true and 3 videos, all three are marked selected and passed in list order.
        presenter.mListVideoSelected.clear();
        for (LockAppMediaObj obj : list) {
            presenter.updateListVideoSelect(obj);
        }
    }

    /**
     * Declares no methods; the code reaches the activity through casts instead.
     */
    public interface ItfDetailVideoInVaultListener {
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.open_more)
        public ImageButton btnOpenMore;
        @BindView(R.id.ckb_select_center)
        public AppCompatCheckBox ckbSelectCenter;
        @BindView(R.id.imv_video_center)
        public ImageView imgCenter;
        /**
         * Replaced on every bind; the click and menu handlers act on it, so a recycled holder acts
         * on its newest item.
         */
        public LockAppMediaObj mCurrItems;
        @BindView(R.id.tv_name_video_center)
        public TextView tvNameCenter;

        public ViewHolder(View itemView) {
            super(itemView);

            // ButterKnife finds the binder by the holder's class name plus _ViewBinding, namely
            // LockDetailVideoInVaultAdapter$ViewHolder_ViewBinding, which fills the fields above
            // and attaches the click listeners.
            ButterKnife.bind(this, itemView);
        }

        public void bindData(final int position) {
            this.mCurrItems = LockDetailVideoInVaultAdapter.this.videos.get(position);

            ViewHideUtils.loadPhoto(mContext, mCurrItems.uri, this.imgCenter);
            this.tvNameCenter.setText(this.mCurrItems.name);

            // The checkbox mirrors the item's flag in both modes; only its visibility changes.
            this.ckbSelectCenter.setChecked(this.mCurrItems.isSelected);

            if (mIsEnableSelectVideos) {
                ViewHideUtils.setVisibility(View.VISIBLE, ckbSelectCenter);
                ViewHideUtils.setVisibility(View.GONE,btnOpenMore);
            }else{
                ViewHideUtils.setVisibility(View.GONE, ckbSelectCenter);
                ViewHideUtils.setVisibility(View.VISIBLE,btnOpenMore);
            }

        }

        public void onClick(View v) {
            // All clicks are ignored while no listener is set.
            if (mListener != null) {
                switch (v.getId()) {
                    case R.id.cv_container:
                        // In selection mode the view is toggled first and then read back, so the
                        // item and the box agree before the presenter updates its list.
                        if (mIsEnableSelectVideos) {
                            ckbSelectCenter.setChecked(!ckbSelectCenter.isChecked());
                            mCurrItems.isSelected = ckbSelectCenter.isChecked();

                            ((LetsMyDetailAlbumVideoInVaultActivity) mListener).mDetailVaultPresenter.updateListVideoSelect(mCurrItems);
                        } else {
                            ((LetsMyDetailAlbumVideoInVaultActivity) mListener).onVideoClick(mCurrItems);
                        }
                        break;
                }
            }
        }
    }

    public class DetailVideoInVaultAdapter$ViewHolder_ViewBinding implements Unbinder {

        @Override
        public void unbind() {
            // Always throws; this nested class binds nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
    }


}
