/*
 * Looks up the store layout's views by id inside the given source view and casts each one to its
 * expected type. Four of them go into the activity's fields: both mode buttons, the background
 * grid and the root view. The rest are only looked up, so the layout must still contain them or
 * construction throws. unbind clears those four fields, and a second call throws
 * IllegalStateException.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme.themestore;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import norvodex.patternlock.lockthemes.applock.R;

public class ThemeLockStoreActivity_ViewBinding implements Unbinder {
    public ThemeLockStoreActivity target;

    public ThemeLockStoreActivity_ViewBinding(ThemeLockStoreActivity target, View source) {
        this.target = target;

        // Views held only in locals are never stored. Looking them up still makes each id required
        // in the layout.
        ImageView imgLeft = Utils.castView(Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft'"), R.id.img_left, "field 'imgLeft'", ImageView.class);
        TextView tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
        ImageView imgRight = Utils.castView(Utils.findRequiredView(source, R.id.img_right, "field 'imgRight'"), R.id.img_right, "field 'imgRight'", ImageView.class);
        TextView tvLoading = Utils.castView(Utils.findRequiredView(source, R.id.tv_loading, "field 'tvLoading'"), R.id.tv_loading, "field 'tvLoading'", TextView.class);
        TabLayout mTabLayout = Utils.castView(Utils.findRequiredView(source, R.id.sliding_tabs, "field 'mTabLayout'"), R.id.sliding_tabs, "field 'mTabLayout'", TabLayout.class);
        // These assignments fill the activity's @BindView fields and must match the ids declared
        // there.
        target.btnchangepasscode = Utils.castView(Utils.findRequiredView(source, R.id.btnchangepasscode, "field 'btnchangepasscode'"), R.id.btnchangepasscode, "field 'btnchangepasscode'", Button.class);
        target.btnchangepattern = Utils.castView(Utils.findRequiredView(source, R.id.btnchangepattern, "field 'btnchangepattern'"), R.id.btnchangepattern, "field 'btnchangepattern'", Button.class);
        target.laybackgrounds = Utils.castView(Utils.findRequiredView(source, R.id.laybackgrounds, "field 'laybackgrounds'"), R.id.laybackgrounds, "field 'laybackgrounds'", RecyclerView.class);
        ViewPager mViewPager = Utils.castView(Utils.findRequiredView(source, R.id.viewpager, "field 'mViewPager'"), R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        FrameLayout viewBannerAdsBottom = Utils.castView(Utils.findRequiredView(source, R.id.view_banner_ads_bottom, "field 'viewBannerAdsBottom'"), R.id.view_banner_ads_bottom, "field 'viewBannerAdsBottom'", FrameLayout.class);
        // viewRoot is taken as a plain View with no cast, since its field type is View.
        target.viewRoot = Utils.findRequiredView(source, R.id.activity_theme_store, "field 'viewRoot'");
    }

    @Override
    public void unbind() {
        ThemeLockStoreActivity target = this.target;
        // A null target means unbind already ran, so the binding can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnchangepasscode = null;
        target.btnchangepattern = null;
        target.laybackgrounds = null;
        target.viewRoot = null;
    }
}
