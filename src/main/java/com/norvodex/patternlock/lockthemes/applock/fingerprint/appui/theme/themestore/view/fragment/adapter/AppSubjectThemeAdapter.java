/*
 * Feeds a grid of theme subjects, binding each cell's name, preview image and a check mark for the
 * theme in use. Cell clicks go to the store activity. The list is public and filled from outside.
 * Each bind reads the current selection from the shared theme modules, so notifyDataSetChanged is
 * enough to move the check mark. A click opens the subject's themes when its app is installed or
 * it carries themes; otherwise it offers a download.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme.themestore.view.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.norvodex.lock.themes.MyThemeModules;
import com.norvodex.lock.themes.MyThemeSubjectHelper;
import com.norvodex.lock.themes.object.MyThemeSubject;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme.themestore.ThemeLockStoreActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme.themestore.view.fragment.MyStoreSubjectThemeFragment;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.TextHideUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

import norvodex.patternlock.lockthemes.applock.R;

import unnamed.Utils2;

public class AppSubjectThemeAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty rather than null; the owning fragment clears and refills it.
     */
    public ArrayList<MyThemeSubject> mList = new ArrayList<>();
    public Context mContext;
    /**
     * The theme type this adapter shows; the check mark is drawn only when it matches the current
     * theme type.
     */
    public int mTypeTheme = 0;
    public ItfSubjectThemesListener mListener;

    public AppSubjectThemeAdapter(Context context, int typeTheme) {
        mContext = context;
        mTypeTheme = typeTheme;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (mList != null) {
            count = mList.size();
        }
        return count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(Utils2.inflateLayout(parent, R.layout.item_theme_store_subject, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        MyThemeSubject item = mList.get(position);

        viewHolder.mCurThemeSubject = item;
        viewHolder.tvName.setText(MyThemeSubjectHelper.getInstance().getDisplayName(mContext,item));
        String previewUri;
        // Default subjects, and those with no preview URI, show their bundled preview resource.
        // The others load the URI with that resource as the placeholder.
        if (item.isThemeDefault || TextHideUtils.isEmpty(previewUri = MyThemeModules.getInstance().getPreviewUriOfThemeSubject(item))) {
            int viewId = MyThemeModules.getInstance().getPreviewOfThemeSubject(item);
            Picasso.get().load(viewId).into(viewHolder.imgPreview);
        } else {
            ImageView imgPreview = viewHolder.imgPreview;
            int defId = MyThemeModules.getInstance().getPreviewOfThemeSubject(item);
            if (mContext != null && !TextHideUtils.isEmpty(previewUri) && imgPreview != null) {
                RequestCreator requestCreator = Picasso.get().load(previewUri);
                requestCreator.placeholder(defId);
                requestCreator.into(imgPreview, null);
            }
        }

        int visibility = View.GONE;
        // Example: this adapter's type is 0 and the current type is 0, defaults are off, and the
        // selected APK equals the item's appId with that app installed, so the mark shows. If that
        // app has been removed, the mark stays hidden. With defaults on, only a default subject is
        // marked.
        boolean isChecked = mTypeTheme == MyThemeModules.getInstance().getCurrentTypeTheme(mContext);
        if (isChecked) {
            if (MyThemeModules.getInstance().isUseThemeDefaults(mContext) && viewHolder.mCurThemeSubject.isThemeDefault) {
                isChecked = true;
            } else {
                if (!MyThemeModules.getInstance().isUseThemeDefaults(mContext)) {
                    if (MyThemeModules.getInstance().getApkThemeSelected(mContext).equals(viewHolder.mCurThemeSubject.appId)) {
                        isChecked = PatternLockUtils.isAppInstalled(mContext, viewHolder.mCurThemeSubject.appId);
                    } else {
                        isChecked = false;
                    }
                } else {
                    isChecked = false;
                }
            }

            if (isChecked) {
                visibility = View.VISIBLE;
            }
        }

        // Set on every bind, because a recycled holder keeps the visibility from the item it
        // showed before.
        viewHolder.imgCheck.setVisibility(visibility);
    }

    public class SubjectThemeAdapter$MyViewHolder_ViewBinding implements Unbinder {
        @Override
        public void unbind() {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_item_them_check)
        public ImageView imgCheck;
        @BindView(R.id.img_item_theme_preview)
        public ImageView imgPreview;
        @BindView(R.id.tv_subject)
        public TextView tvName;
        /**
         * The subject last bound to this holder; onClick acts on it.
         */
        public MyThemeSubject mCurThemeSubject;

        @OnClick(R.id.view_container)
        void onClick(View view) {
            AppSubjectThemeAdapter.ItfSubjectThemesListener listener;
            switch (view.getId()) {
                case R.id.view_container:

                    if (mListener != null) {
                        listener = mListener;
                        // The listener must be a MyStoreSubjectThemeFragment whose context is a
                        // ThemeLockStoreActivity, or these casts throw.
                        MyStoreSubjectThemeFragment fragment = (MyStoreSubjectThemeFragment) listener;
                        // An installed subject app opens its themes with true. An uninstalled one
                        // that still lists themes opens them with false.
                        if (PatternLockUtils.isAppInstalled(fragment.getContext(), mCurThemeSubject.appId)) {
                            ((ThemeLockStoreActivity) fragment.context).showAllThemeInSubjectApp(mCurThemeSubject, true);
                        } else if (!AppLockUtils.isNullOrEmpty(mCurThemeSubject.allThemes)) {
                            ((ThemeLockStoreActivity) fragment.context).showAllThemeInSubjectApp(mCurThemeSubject, false);
                        } else {
                            // neither installed nor any themes bundled: offer the download
                            AppLockUtils.showDialogConfirmDownloadThemes(fragment.getContext(), mCurThemeSubject, 0);
                        }
                    }
                    break;
            }
        }

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields and wires the container click through the binding class
            // for this holder.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Declares no methods; the holder casts any listener straight to the fragment.
     */
    public interface ItfSubjectThemesListener {
    }
}
