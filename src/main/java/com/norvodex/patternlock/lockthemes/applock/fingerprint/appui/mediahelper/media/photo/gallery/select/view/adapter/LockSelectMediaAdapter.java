/*
 * Lists photos and videos as selectable grid items and keeps count of how many are selected.
 * Binding draws each LockAppMediaObj from mPhotoList with its thumbnail, its name, a selection
 * cover and a video badge. A tap flips the object's isSelected flag, adjusts mTotalItemSelected
 * and reports the object to the listener. That listener must be a LockSelectMediaActivity, because
 * the code casts it to that type. unSelectAll clears every flag, reports each cleared object in
 * the same way and resets the count.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.select.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.select.LockSelectMediaActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.ViewHideUtils;

import java.io.File;
import java.util.ArrayList;

import norvodex.patternlock.lockthemes.applock.R;

import unnamed.Utils2;

public class LockSelectMediaAdapter extends RecyclerView.Adapter {
    public Context mContext;
    /**
     * Holds the caller's list itself. Selection state lives on the objects, so it survives view
     * recycling.
     */
    public ArrayList<LockAppMediaObj> mPhotoList;
    public ItfSelectPhotoListener mListener;

    /**
     * Variable keep Total Item Selected
     */
    public int mTotalItemSelected = 0;


    public LockSelectMediaAdapter(Context context, ArrayList<LockAppMediaObj> mPhotoList) {
        this.mContext = context;
        this.mPhotoList = mPhotoList;
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty grid.
        return mPhotoList != null ? mPhotoList.size() : 0;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.mCurrPhoto = mPhotoList.get(position);
        ViewHideUtils.loadPhoto(mContext, viewHolder.mCurrPhoto.uri, viewHolder.imgPhoto);
        viewHolder.tvName.setText(viewHolder.mCurrPhoto.name);
        // Set from isSelected on every bind, so a recycled holder doesn't keep the previous item's
        // cover.
        viewHolder.imgCover.setVisibility(viewHolder.mCurrPhoto.isSelected ? View.VISIBLE : View.GONE);
        viewHolder.ivVideo.setVisibility(viewHolder.mCurrPhoto.isVideo() ? View.VISIBLE : View.GONE);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(Utils2.inflateLayout(parent, R.layout.item_photo_select, parent, false));
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imv_cover)
        public ImageView imgCover;
        @BindView(R.id.imv_photo)
        public ImageView imgPhoto;
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.iv_is_video)
        public ImageView ivVideo;

        /**
         * Replaced on each bind. onClick acts on whichever object the holder currently shows.
         */
        public LockAppMediaObj mCurrPhoto;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.cv_container})
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.cv_container:

                    // Kiểm tra nếu là file bị Corrupt thì không cho chọn ảnh để hide nữa
                    if (new File(mCurrPhoto.uri).length() == 0) {
                        // The item is refused before any state changes, so neither its flag nor
                        // the count is touched.
                        PatternLockUtils.showToast(mContext, mContext.getString(R.string.msg_alert_select_bad_file));
                        return;
                    }

                    mCurrPhoto.isSelected = !mCurrPhoto.isSelected;
                    if (mCurrPhoto.isSelected) {
                        // The count moves with each toggle: selecting three photos and then
                        // deselecting one leaves 2.
                        mTotalItemSelected++;
                    } else {
                        mTotalItemSelected--;
                    }
                    // With no listener set, the flag and the count still change, but the cover
                    // only updates on the next bind.
                    if (mListener != null) {
                        imgCover.setVisibility(mCurrPhoto.isSelected ? View.VISIBLE : View.GONE);
                        ((LockSelectMediaActivity) mListener).onPhotoClick(mCurrPhoto);
                    }
                    break;
            }
        }
    }

    /**
     * unSelect All Item in List
     */
    public void unSelectAll() {
        // Only items that were selected are reported, so the listener hears once about each item
        // that actually changes.
        for (LockAppMediaObj lockAppMediaObj : mPhotoList) {
            if (lockAppMediaObj.isSelected) {
                lockAppMediaObj.isSelected = false;
                if (null != mListener) {
                    ((LockSelectMediaActivity) mListener).onPhotoClick(lockAppMediaObj);
                }
            }
        }
        mTotalItemSelected = 0;
        // Redraws every item so that each cover matches the cleared flags.
        notifyDataSetChanged();
    }

    /**
     * Declares no methods. The adapter reaches onPhotoClick through a cast to the activity
     * instead.
     */
    public interface ItfSelectPhotoListener {
    }
}
