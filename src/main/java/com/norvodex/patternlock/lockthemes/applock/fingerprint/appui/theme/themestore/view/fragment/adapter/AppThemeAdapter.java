/*
 * Shows the themes of one MyThemeSubject as a grid of thumbnails and puts a check on the item that
 * matches the theme index, type and source stored in MyThemeModules. onBindViewHolder picks where
 * each thumbnail comes from. If the subject's package is not installed, it uses this app's
 * drawables. If the package is installed, it looks the drawable up once per AppTheme and then
 * caches it. If the theme has no drawable id, it uses Picasso. A tap on an item goes through
 * MyViewHolder.onClick, which needs mListener to be the hosting MyThemeInSubjectActivityApp.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme.themestore.view.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.norvodex.lock.themes.MyResourceThemeHelper;
import com.norvodex.lock.themes.MyThemeModules;
import com.norvodex.lock.themes.object.AppTheme;
import com.norvodex.lock.themes.object.MyThemeSubject;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.change_theme.ChangePasswordThemeActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme.MyThemeInSubjectActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.TextHideUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.HashMap;

import norvodex.patternlock.lockthemes.applock.R;

import unnamed.Utils2;

public class AppThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // data
    public Context mContext;
    /**
     * Themes of mSubject in display order; an item's position here is the theme index that
     * updateItemChecked compares against the stored selection.
     */
    public ArrayList<AppTheme> mList;
    public MyThemeSubject mSubject;

    // listener
    public ItfThemeSelectListener mListener;

    // thumbnail cache
    public HashMap<AppTheme,Drawable> mCacheDrawableMaps = new HashMap<>();

    /**
     * Has no methods; onClick casts any non-null listener to MyThemeInSubjectActivityApp, so
     * another implementation throws ClassCastException on tap.
     */
    public interface ItfThemeSelectListener{
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it show once the
     * adapter is notified.
     */
    public AppThemeAdapter(Context context, ArrayList<AppTheme> list, MyThemeSubject mSubject) {
        mContext = context;
        mList = list;
        mList.size();
        this.mSubject = mSubject;
    }


    public int getItemCount() {
        mList.size();
        if (mList != null)
            return mList.size();
        else
            return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final MyViewHolder holder1 = ((MyViewHolder) holder);

        // mCurTheme must be set before updateItemChecked, which looks up this theme's index in
        // mList.
        holder1.mCurTheme = mList.get(position);
        holder1.updateItemChecked();
        // A positive thumbDrawId means the thumbnail is a drawable resource; otherwise the Picasso
        // branch handles it.
        if(holder1.mCurTheme.thumbDrawId > 0){
            // Without the theme package installed, the id is resolved against this app's own
            // resources.
            if(!PatternLockUtils.isAppInstalled(mContext,mSubject.appId)){
                holder1.imvTheme.setImageDrawable(
                        ContextCompat.getDrawable(mContext,
                                                  mList.get(position).thumbDrawId));
            }else{
                // Cache hit: reuses the drawable fetched from the theme package on an earlier bind
                // and skips the package lookup.
                if(mCacheDrawableMaps.get(holder1.mCurTheme) != null){
                    holder1.imvTheme.setImageDrawable(mCacheDrawableMaps.get(holder1.mCurTheme));
                }else{
                    // The lookup is posted to the view's message queue rather than done inline.
                    // The runnable reads holder1.mCurTheme when it runs, so a holder rebound in
                    // between shows and caches the drawable for its newer theme.
                    holder1.imvTheme.post(new Runnable() {
                        @Override
                        public void run() {
                            // fall back to the loading image when the theme package has no such drawable
                            MyResourceThemeHelper resourceHelper = MyResourceThemeHelper.getInstance();
                            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_theme_loading);
                            Drawable themeDrawable = resourceHelper.getDrawableFromResId(
                                    mContext,mSubject.appId,holder1.mCurTheme.thumbDrawId);
                            if (themeDrawable != null) {
                                drawable = themeDrawable;
                            }
                            holder1.imvTheme.setImageDrawable(drawable);
                            // The loading image is cached too when the package had no drawable, so
                            // later binds of that theme reuse it without retrying the lookup.
                            mCacheDrawableMaps.put(holder1.mCurTheme,drawable);
                        }
                    });
                }
            }
        } else {
            // load the thumbnail asynchronously with a placeholder
            ImageView imvTheme = holder1.imvTheme;
            if (mContext != null && !TextHideUtils.isEmpty(null) && imvTheme != null) {
                RequestCreator creator = Picasso.get().load((String) null);
                creator.placeholder(R.drawable.ic_theme_loading);
                creator.fit();
                creator.into(imvTheme, null);
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = Utils2.inflateLayout(parent, R.layout.item_theme, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    // binding stub that is always cleared
    public class ThemeAdapter$MyViewHolder_ViewBinding implements Unbinder {
        @Override
        public void unbind() {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_item_them_check)
        public ImageView imvSelected;
        @BindView(R.id.img_theme)
        public ImageView imvTheme;

        public AppTheme mCurTheme;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Shows the check only when all of these hold: this theme's position in mList equals the
         * stored current index, mSubject.typeTheme equals the stored type, and the source matches.
         * The source matches when defaults are in use and the subject is a default, or when
         * defaults are off and the stored theme package equals mSubject.appId. Example: an item at
         * index 2 with stored index 2, the same type, defaults off and the stored package equal to
         * appId gives VISIBLE. With defaults on but a non-default subject it gives GONE.
         */
        public void updateItemChecked(){
            MyThemeModules themeModules = MyThemeModules.getInstance();
            int indexThemeSelected = AppThemeAdapter.this.mList.indexOf(this.mCurTheme);
            int themeIndexCurrentSelected = MyThemeModules.getInstance().getCurrentThemeIndex(AppThemeAdapter.this.mContext);
            int themeTypeCurrentSelected = MyThemeModules.getInstance().getCurrentTypeTheme(AppThemeAdapter.this.mContext);
            boolean isSelected = false;
            if(indexThemeSelected == themeIndexCurrentSelected
                    && AppThemeAdapter.this.mSubject.typeTheme == themeTypeCurrentSelected){
                // thumbnail selected
                if(themeModules.isUseThemeDefaults(AppThemeAdapter.this.mContext)
                        && AppThemeAdapter.this.mSubject.isThemeDefault){
                    // selected built in
                    isSelected = true;
                }else{
                    if( !themeModules.isUseThemeDefaults(AppThemeAdapter.this.mContext)
                            && MyThemeModules.getInstance().getApkThemeSelected(AppThemeAdapter.this.mContext).equals(AppThemeAdapter.this.mSubject.appId)){
                        isSelected = true;
                    }
                }
            }
            this.imvSelected.setVisibility(isSelected == true?View.VISIBLE:View.GONE);
        }

        @OnClick(R.id.cv_container)
        void onClick(View v) {
            switch (v.getId()) {
                case R.id.cv_container:
                    if (AppThemeAdapter.this.mListener != null) {
                        MyThemeInSubjectActivityApp activity = (MyThemeInSubjectActivityApp) AppThemeAdapter.this.mListener;
                        // The index comes from the activity's own list, not mList, so both lists
                        // must keep the same order for the right theme to be saved and opened.
                        int indexTheme = activity.mList.indexOf(mCurTheme);
                        if (activity.mIsAppThemeInstalled) {
                            // Installed package: stores this theme, then falls through to open the
                            // password screen.
                            activity.getThemeModules().saveApkThemeMaybeApplyInFuture(activity, activity.mCurrSubject, indexTheme);
                        } else if (!activity.mCurrSubject.isThemeDefault) {
                            // theme package is not installed: ask to download it
                            AppLockUtils.showDialogConfirmDownloadThemes(activity, activity.mCurrSubject, indexTheme);
                            // Returns without opening the password screen. A not-installed default
                            // subject skips both branches and opens the screen directly, with
                            // nothing saved.
                            return;
                        }
                        MyThemeSubject currSubject = activity.mCurrSubject;
                        Intent intent = new Intent(activity, ChangePasswordThemeActivity.class);
                        intent.putExtra("INDEX_THEME", indexTheme);
                        intent.putExtra("THEME_SUBJECT", currSubject);
                        // Passes the secondary-password setup flag on only when the host activity
                        // was started with it.
                        if (activity.getIntent().hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD")) {
                            intent.putExtra("EXTRA_SETUP_SECONDARY_PASSWORD", true);
                        }
                        // The result comes back to the activity's onActivityResult under request
                        // code 9023.
                        activity.startActivityForResult(intent, 9023);
                    }
                    break;
            }
        }


    }
}
