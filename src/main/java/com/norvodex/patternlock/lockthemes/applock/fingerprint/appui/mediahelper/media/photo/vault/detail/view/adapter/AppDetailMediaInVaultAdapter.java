/*
 * Feeds a RecyclerView with the items of one vault album. Each cell shows the item's image, its
 * name and a video badge, plus either a selection checkbox or a more-options button depending on
 * the mode. In selection mode, tapping a cell flips its checkbox, copies the state onto the item
 * and reports it to the hosting activity's presenter; in view mode, a tap asks the activity to
 * open the item. Select-all runs in two steps: setSelectAllPhotos records the choice, then
 * refreshAllPhotoSelectStatus stamps it on every item and rebuilds the presenter's selection list.
 * mListener must be the hosting LockDetailAlbumMediaInVaultActivity, because every path that uses
 * it casts it to that class.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.view.adapter;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.LockDetailAlbumMediaInVaultActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.presenter.LockMyDetailAlbumPhotoInVaultPresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.ViewHideUtils;

import java.util.ArrayList;

import norvodex.patternlock.lockthemes.applock.R;

import unnamed.Utils2;

public class AppDetailMediaInVaultAdapter extends RecyclerView.Adapter {

    /**
     * Assigned from the constructor without copying. Each item's isSelected flag is written here
     * and read back whenever its cell is bound.
     */
    public ArrayList<LockAppMediaObj> photos;

    public boolean mIsAllSelectPhotos = false;

    public boolean mIsEnableSelectPhotos = false;
    public ItfDetailPhotoInVaultListener mListener;
    public Context mContext;

    public AppDetailMediaInVaultAdapter(Context context, ArrayList<LockAppMediaObj> photo) {
        mContext = context;
        photos = photo;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = Utils2.inflateLayout(parent, R.layout.item_photo_in_private_vault_2, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewHolder holderMy = (ViewHolder) holder;
        LockAppMediaObj appMediaObj = photos.get(position);
        // The holder keeps the item so that the click and menu handlers act on the row last bound,
        // not on an earlier item after recycling.
        holderMy.mCurrPhoto = appMediaObj;

        appMediaObj.isPhoto();
        ViewHideUtils.loadPhotoFitXyNoCache(mContext, appMediaObj.uri, holderMy.imvPhoto);
        holderMy.tvName.setText(holderMy.mCurrPhoto.name);
        // Checkbox state, control visibility and the video badge are all set on every bind,
        // because a recycled holder still shows whatever its previous item left behind.
        holderMy.ckbSelect.setChecked(holderMy.mCurrPhoto.isSelected);

        if (mIsEnableSelectPhotos) {
            ViewHideUtils.setVisibility(View.VISIBLE, holderMy.ckbSelect);
            ViewHideUtils.setVisibility(View.GONE, holderMy.btnOpenMore);
        } else {
            ViewHideUtils.setVisibility(View.GONE, holderMy.ckbSelect);
            ViewHideUtils.setVisibility(View.VISIBLE, holderMy.btnOpenMore);
        }

        holderMy.ivVideo.setVisibility(appMediaObj.isVideo() ? View.VISIBLE : View.GONE);

    }

    @Override
    public int getItemCount() {
        int size = 0;
        if (photos != null) {
            size = photos.size();
        }
        return size;
    }

    public void setListener(ItfDetailPhotoInVaultListener listener) {
        mListener = listener;
    }

    /**
     * Only records the value; refreshAllPhotoSelectStatus applies it to the photos.
     */
    public void setSelectAllPhotos(boolean isSelectAll) {
        mIsAllSelectPhotos = isSelectAll;
    }

    public boolean isSelectAllPhotos() {
        return mIsAllSelectPhotos;
    }

    /**
     * Switches the cells between selection mode (checkbox) and view mode (more-options button);
     * the caller redraws.
     */
    public void changeStatusMediaItem(boolean isEnableSelect) {
        mIsEnableSelectPhotos = isEnableSelect;
    }

    public void refreshAllItem() {
        notifyDataSetChanged();
    }

    public final void refreshAllPhotoSelectStatus() {
        for (LockAppMediaObj appMediaObj : photos) {
            appMediaObj.isSelected = mIsAllSelectPhotos;
        }
        notifyDataSetChanged();

        // The selection list is cleared first so that replaying every item adds each selected one
        // exactly once. Example: with four items and select-all on, the four replays leave four
        // entries, and if the album also holds four, the last replay calls justSelectedAllPhotos.
        // With select-all off, each replay leaves the list empty and calls justUnSelectAllPhotos,
        // four times in all.
        LockMyDetailAlbumPhotoInVaultPresenter presenter = ((LockDetailAlbumMediaInVaultActivity) mListener).mDetailVaultPresenter;
        presenter.mListPhotoSelected.clear();
        for (LockAppMediaObj appMediaObj : photos) {
            presenter.updateListPhotoSelect(appMediaObj);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ckb_select)
        public AppCompatCheckBox ckbSelect;
        @BindView(R.id.imv_photo)
        public ImageView imvPhoto;
        @BindView(R.id.iv_video)
        public ImageView ivVideo;
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.open_more)
        public ImageButton btnOpenMore;

        public LockAppMediaObj mCurrPhoto;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.cv_container})
        public void onClick(View view) {
            // Clicks that arrive before a listener is set are ignored.
            if (mListener != null) {
                if (view.getId() == R.id.cv_container) {
                    LockDetailAlbumMediaInVaultActivity activity = (LockDetailAlbumMediaInVaultActivity) mListener;
                    if (mIsEnableSelectPhotos) {
                        // The checkbox is flipped first and the item then copies its new value, so
                        // the model and the drawn checkbox agree before the presenter counts the
                        // selection.
                        ckbSelect.setChecked(!ckbSelect.isChecked());
                        mCurrPhoto.isSelected = ckbSelect.isChecked();
                        activity.mDetailVaultPresenter.updateListPhotoSelect(mCurrPhoto);
                    } else {
                        activity.onMediaClick(mCurrPhoto);
                    }
                }
            }
        }

        @OnClick(R.id.open_more)
        public void openMore(View view) {
            PopupMenu popup = new PopupMenu(mContext, btnOpenMore);
            popup.getMenuInflater().inflate(R.menu.option_open_media_menu, popup.getMenu());
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    // Every menu item returns true to mark the click as handled. The open item
                    // also needs the listener, while open_with only needs the context and the
                    // current item.
                    switch (menuItem.getItemId()) {
                        case R.id.open:
                            if (mListener != null) {
                                LockDetailAlbumMediaInVaultActivity mediaScreenWork = (LockDetailAlbumMediaInVaultActivity) mListener;
                                mediaScreenWork.onMediaClick(mCurrPhoto);
                            }
                            break;
                        case R.id.open_with:
                            ViewHideUtils.openWithMediaFile(mContext, mCurrPhoto);
                            break;
                    }
                    return true;
                }
            });
            popup.show();//showing popup menu
        }
    }

    public interface ItfDetailPhotoInVaultListener {

    }
}
