/*
 * Shows media items as photo rows, each with a thumbnail, a name, and a cover overlay and delete
 * icon that appear only while the item is selected. Tapping a row adds its item to the host
 * activity's selected list and sets isSelected. Tapping the delete icon removes every entry with
 * that mediaId and clears the flag. Both paths reach the activity by casting mListener, and both
 * then refresh the activity's photosAdapter and confirm button. The per-item isSelected flag is
 * the state that onBindViewHolder reads back.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.diysetup.selectphotos.select.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.diysetup.selectphotos.select.AppDiySelectPhotosActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.ViewHideUtils;

import java.util.ArrayList;

import norvodex.patternlock.lockthemes.applock.R;

import unnamed.Utils2;

public class LetsDiySelectPhotosAdapter extends RecyclerView.Adapter<LetsDiySelectPhotosAdapter.ViewHolder> {
    public ArrayList<LockAppMediaObj> mPhotoList;
    public ItfSelectPhotoListener mListener;
    public Context mContext;

    public LetsDiySelectPhotosAdapter(Context context, ArrayList<LockAppMediaObj> photoList) {
        this.mContext = context;
        this.mPhotoList = photoList;
    }


    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the adapter shows zero rows instead of throwing.
        return mPhotoList != null ? mPhotoList.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The holder keeps the item it currently shows, so click handlers act on that item even
        // after the row is recycled.
        holder.mCurPairPhotos = mPhotoList.get(position);
        ViewHideUtils.loadPhoto(mContext, holder.mCurPairPhotos.uri, holder.imgPhoto);
        holder.tvName.setText(holder.mCurPairPhotos.name);
        // The cover and the delete icon both follow the same flag. GONE removes them from the
        // layout rather than just hiding them.
        holder.imgCover.setVisibility(holder.mCurPairPhotos.isSelected ? View.VISIBLE : View.GONE);
        holder.imgDele.setVisibility(holder.mCurPairPhotos.isSelected ? View.VISIBLE : View.GONE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(Utils2.inflateLayout(parent, R.layout.item_diy_photo_select, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imv_photo)
        public ImageView imgPhoto;

        @BindView(R.id.imv_covert)
        public ImageView imgCover;

        @BindView(R.id.img_delete_item_diy_photo_select)
        public ImageView imgDele;

        @BindView(R.id.tv_name)
        public TextView tvName;

        public LockAppMediaObj mCurPairPhotos;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.img_delete_item_diy_photo_select,
                R.id.cv_container})
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.img_delete_item_diy_photo_select:
                    // Clicks do nothing until a listener has been set.
                    if (mListener != null) {
                        // The listener must be an AppDiySelectPhotosActivity; any other
                        // implementation makes this cast throw ClassCastException.
                        AppDiySelectPhotosActivity activity = (AppDiySelectPhotosActivity) mListener;
                        // drop every selected entry that has this photo's id
                        for (int i = activity.mListGallerySelectedPhotos.size() - 1; i >= 0; i--) {
                            if (activity.mListGallerySelectedPhotos.get(i).mediaId == mCurPairPhotos.mediaId) {
                                activity.mListGallerySelectedPhotos.remove(i);
                            }
                        }
                        mCurPairPhotos.isSelected = false;
                        // The refresh redraws every row from the updated isSelected flags.
                        activity.photosAdapter.notifyDataSetChanged();
                        activity.updateConfirmButton();
                    }
                    break;
                case R.id.cv_container:
                    if (mListener != null) {
                        AppDiySelectPhotosActivity activity = (AppDiySelectPhotosActivity) mListener;
                        // The cap is 10. With 9 selected, a tap adds the tenth; with 10, only the
                        // toast appears. There is no check for an item that is already selected,
                        // so the same item can be added again; delete removes every copy.
                        if (activity.mListGallerySelectedPhotos.size() < 10) {
                            activity.mListGallerySelectedPhotos.add(mCurPairPhotos);
                            mCurPairPhotos.isSelected = true;
                        } else {
                            activity.showToastResource(R.string.select_at_most_10_photos);
                        }
                        // The refresh and button update run even when the cap blocked the add.
                        activity.photosAdapter.notifyDataSetChanged();
                        activity.updateConfirmButton();
                    }
                    break;
            }
        }
    }

    /**
     * Has no methods. It only marks the object that the click handlers cast to the activity.
     */
    public interface ItfSelectPhotoListener {
    }
}
