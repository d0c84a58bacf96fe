/*
 * Lists the DIY lock themes in mThemes. Each one is shown as a preview background with a check
 * when its themeId and style equal the theme index and type stored in MyThemeModules. A tap
 * animates the item and asks the presenter's view of the StoreDiyMyFragment set through
 * setOnListItemClickListener to start DIY setup for that position.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme.themestore.view.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvodex.lock.themes.MyThemeModules;
import com.norvodex.lock.themes.data.entity.AppBaseTheme;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme.themestore.view.fragment.StoreDiyMyFragment;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme.themestore.view.fragment.view.AppStoreMvpView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyAnimationUtils;

import java.util.ArrayList;

import norvodex.patternlock.lockthemes.applock.R;

import unnamed.Utils2;

public class LockStoreDiyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    //data
    public ArrayList<AppBaseTheme> mThemes = new ArrayList<>();
    /**
     * The context the theme lookups in onBindViewHolder read the stored current theme with.
     */
    public Context mContext = null;

    // listener
    public OnListItemClickListener mOnListItemClickListener;

    /**
     * The list stays empty until the presenter hands the themes over.
     */
    public LockStoreDiyAdapter(Context context) {
        mContext = context;
    }
    @Override
    public int getItemViewType(int position) {
        // Every row uses the single item_theme_store layout.
        return 0;
    }

    @Override
    public int getItemCount() {
        if (mThemes != null) {
            return mThemes.size();
        }else{
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ThemeViewHolder holder1 = (ThemeViewHolder) holder;
        // A new listener is set on each bind and captures that bind's position, so after the list
        // changes, items must be rebound for taps to reach the right entry.
        holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
                if(mOnListItemClickListener != null){
                    // The listener must be a StoreDiyMyFragment; the tap goes to its presenter's
                    // mvpView, cast to AppStoreMvpView.
                    StoreDiyMyFragment fragment = (StoreDiyMyFragment) mOnListItemClickListener;
                    ((AppStoreMvpView) fragment.presenter.mvpView).startDiySetup(position);
                }
            }
        });
        // Set as the view's background rather than its image source.
        holder1.previewImage.setBackgroundResource(mThemes.get(position).imagePreviewId);

        int themeId = mThemes.get(position).themeId;
        int themeIdCurrentSelected =  MyThemeModules.getInstance().getCurrentThemeIndex(mContext);
        // Example: themeId 3 with stored index 3 shows the check only if style also equals the
        // stored type; themeId 3 against stored index 4 hides it.
        boolean isThemeSelected = themeId == themeIdCurrentSelected
                && mThemes.get(position).style == MyThemeModules.getInstance().getCurrentTypeTheme(mContext);
        holder1.checkImage.setVisibility(isThemeSelected?View.VISIBLE:View.GONE);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = Utils2.inflateLayout(parent, R.layout.item_theme_store, parent, false);
        ThemeViewHolder holder = new ThemeViewHolder(view);
        return holder;
    }
    public class ThemeViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public ImageView previewImage;
        public ImageView checkImage;

        /**
         * Finds the two ImageViews once per holder so binds skip findViewById; itemView holds the
         * same view as the base class field.
         */
        public ThemeViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            previewImage = (ImageView) itemView.findViewById(R.id.img_item_theme_preview);
            checkImage = (ImageView) itemView.findViewById(R.id.img_item_them_check);
        }


    }

    /**
     * The argument must be a StoreDiyMyFragment, or null so that taps only animate.
     */
    public void setOnListItemClickListener(OnListItemClickListener listener) {
        this.mOnListItemClickListener = listener;
    }

    // listener
    public interface  OnListItemClickListener{
    }



}
