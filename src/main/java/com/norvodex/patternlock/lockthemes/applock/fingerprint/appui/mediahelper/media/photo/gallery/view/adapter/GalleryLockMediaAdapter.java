/*
 * Shows gallery albums as a grid, each with a cover, a name and a video badge, and offers two tap
 * behaviours. With mIsSelectionMode off, a tap hands the album to mListener. With it on, a tap
 * toggles the item's position in mItemSelected, redraws that item's checkbox and asks a
 * GalleryAppMediaActivity host to refresh its menu. getItemSelected turns the stored positions
 * back into albums. Because selection is kept by position, it points at the same albums only while
 * mMediaAlbums keeps its order.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.GalleryAppMediaActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.ViewHideUtils;

import java.util.ArrayList;
import java.util.List;

import norvodex.patternlock.lockthemes.applock.R;

import unnamed.Utils2;

public class GalleryLockMediaAdapter extends RecyclerView.Adapter {
    public ArrayList<AppLockMediaAlbum> mMediaAlbums;
    public Context mContext;
    public ItfGalleryPhotoListener mListener;

    /**
     * Read at bind time and at click time, so changing it only affects items bound after the
     * change.
     */
    public boolean mIsSelectionMode;
    public boolean mIsRefreshAllPhotos;

    /**
     * Holds positions as decimal strings, such as "3", which are compared against
     * String.valueOf(position).
     */
    public List<String> mItemSelected = new ArrayList<>();

    public GalleryLockMediaAdapter(Context context, ArrayList<AppLockMediaAlbum> arr) {

        this.mContext = context;
        this.mMediaAlbums = arr;
    }

    @Override
    public int getItemCount() {
        return mMediaAlbums != null ? mMediaAlbums.size() : 0;
    }

    public List<AppLockMediaAlbum> getItemSelected() {
        // Returns a fresh empty list when nothing is selected.
        if (PatternLockUtils.isEmptyList(mItemSelected)) {
            return new ArrayList<>();
        }
        ArrayList<AppLockMediaAlbum> resultList = new ArrayList<>();
        for (String idxStr : mItemSelected) {
            // Results follow tap order, not album order: tapping position 2 and then position 0
            // returns albums 2 and 0 in that order.
            int idx = Integer.parseInt(idxStr);
            // Positions past the end are dropped: with entries "0" and "5" and three albums, only
            // album 0 is returned.
            if (idx < mMediaAlbums.size()) { // To make sure it doesn't raise "java.lang.IndexOutOfBoundsException"
                resultList.add(mMediaAlbums.get(idx));
            }

        }
        return resultList;
    }

    @SuppressWarnings("SuspiciousMethodCalls")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.mCurPairAlbums = mMediaAlbums.get(position);
        viewHolder.mPosition = position;
        ViewHideUtils.loadPhotoFitXyNoCache(mContext, viewHolder.mCurPairAlbums.coverUri, viewHolder.img);
        viewHolder.tvAlbum.setText(viewHolder.mCurPairAlbums.name);
        mIsRefreshAllPhotos = false;

        // Both marks are reset first, because holders are recycled and may still show the previous
        // album's state.
        viewHolder.ivSelected.setVisibility(View.GONE); // default.
        viewHolder.ivVideoPlay.setVisibility(View.GONE);
        // An album gets the play badge when its first media item is a video. An empty album gets
        // no badge.
        if (!PatternLockUtils.isEmptyList(viewHolder.mCurPairAlbums.getMediaList())
                && ((LockAppMediaObj) viewHolder.mCurPairAlbums.getMediaList().get(0)).isVideo()) {
            viewHolder.ivVideoPlay.setVisibility(View.VISIBLE);
        }

        if (mIsSelectionMode) {
            viewHolder.ivSelected.setVisibility(View.VISIBLE);
            AppCompatImageView view = viewHolder.ivSelected;
            // Shows the checked box when this position is in mItemSelected and the empty box
            // otherwise.
            view.setImageResource(mItemSelected.contains(String.valueOf(position)) ? R.drawable.ic_check_box_black_24dp
                    : R.drawable.ic_check_box_outline_blank_black_24dp);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(Utils2.inflateLayout(parent, R.layout.item_gallery_photo, parent, false));
    }

    public class GalleryMediaAdapter$ViewHolder_ViewBinding implements Unbinder {
        @Override
        public void unbind() {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imv_gallery)
        public ImageView img;
        @BindView(R.id.iv_selected)
        public AppCompatImageView ivSelected;
        @BindView(R.id.iv_video_play)
        public ImageView ivVideoPlay;
        @BindView(R.id.tv_albums)
        public TextView tvAlbum;
        public AppLockMediaAlbum mCurPairAlbums;
        /**
         * The position from the last bind. onClick adds this key to mItemSelected or removes it.
         */
        public int mPosition;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.cv_container})
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.cv_container:
                    if (mIsSelectionMode) {
                        if (mItemSelected.contains(String.valueOf(mPosition))) {
                            // Passing a String calls remove(Object), which removes the matching
                            // entry and not an index.
                            mItemSelected.remove(String.valueOf(mPosition));
                        } else {
                            mItemSelected.add(String.valueOf(mPosition));
                        }
                        // Rebinding only this item is enough to redraw its checkbox.
                        notifyItemChanged(mPosition);

                        // Only a GalleryAppMediaActivity context gets the menu refresh. In any
                        // other context the selection still changes.
                        if (mContext instanceof GalleryAppMediaActivity) {
                            GalleryAppMediaActivity activity = (GalleryAppMediaActivity) mContext;
                            activity.refreshMenuStatus();
                        }
                    } else {
                        if (mListener != null) {
                            // Outside selection mode, a tap does nothing when no listener is set.
                            mListener.onAlbumClick(mCurPairAlbums);
                        }
                    }
                    break;
            }
        }
    }


    public interface ItfGalleryPhotoListener {
        void onAlbumClick(AppLockMediaAlbum album);
    }

}
