/*
 * Binds MainActivityHomeLock's views by id when ButterKnife.bind runs, and routes taps on the add
 * button to addToVault; unbind reverses both. Every lookup goes through findRequiredView, which
 * throws if the id is absent. castView throws if the found view is not of the expected class, so
 * the layout must supply each id with a matching view type.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.navigationdrawer.MyAppNavigationView;

import norvodex.patternlock.lockthemes.applock.R;

public class MainActivityHomeLock_ViewBinding implements Unbinder {
    public MainActivityHomeLock target;

    /**
     * Holds the add button apart from target.btnAd so unbind can still detach its listener after
     * the target's fields are cleared.
     */
    public View btnAddView;

    public MainActivityHomeLock_ViewBinding(final MainActivityHomeLock target, View source) {
        this.target = target;

        target.adBottomCotainer = Utils.castView(Utils.findRequiredView(source, R.id.view_banner_ads_bottom, "field 'adBottomCotainer'"), R.id.view_banner_ads_bottom, "field 'adBottomCotainer'", ViewGroup.class);
        target.appBarSlidingTab = Utils.castView(Utils.findRequiredView(source, R.id.app_bar, "field 'appBarSlidingTab'"), R.id.app_bar, "field 'appBarSlidingTab'", AppBarLayout.class);
        View view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAd' and method 'addToVault'");
        target.btnAd = Utils.castView(view, R.id.btn_add, "field 'btnAd'", ImageButton.class);
        btnAddView = view;
        // DebouncingOnClickListener collapses rapid repeat taps, so a quick double tap calls
        // addToVault once instead of twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addToVault();
            }
        });
        target.mDrawerLayout = Utils.castView(Utils.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'"), R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
        target.mMyNavigationView = Utils.castView(Utils.findRequiredView(source, R.id.nav_view, "field 'mMyNavigationView'"), R.id.nav_view, "field 'mMyNavigationView'", MyAppNavigationView.class);
        // mProgressBar and viewRoot stay plain View, so no cast is done and any view class with
        // these ids is accepted.
        target.mProgressBar = Utils.findRequiredView(source, R.id.progressbar, "field 'mProgressBar'");
        target.mToolbar = Utils.castView(Utils.findRequiredView(source, R.id.tool_bar, "field 'mToolbar'"), R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
        target.slidingTabs = Utils.castView(Utils.findRequiredView(source, R.id.sliding_tabs, "field 'slidingTabs'"), R.id.sliding_tabs, "field 'slidingTabs'", TabLayout.class);
        target.tvLoading = Utils.castView(Utils.findRequiredView(source, R.id.tv_loading, "field 'tvLoading'"), R.id.tv_loading, "field 'tvLoading'", TextView.class);
        target.viewRoot = Utils.findRequiredView(source, R.id.main_container, "field 'viewRoot'");
    }

    @Override
    public void unbind() {
        MainActivityHomeLock target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so calling unbind twice throws the
        // IllegalStateException above.
        this.target = null;

        target.adBottomCotainer = null;
        target.appBarSlidingTab = null;
        target.btnAd = null;
        target.mDrawerLayout = null;
        target.mMyNavigationView = null;
        target.mProgressBar = null;
        target.mToolbar = null;
        target.slidingTabs = null;
        target.tvLoading = null;
        target.viewRoot = null;

        // The anonymous listener captures the old activity through target. Removing it stops the
        // button from referring to that activity, and btnAddView is dropped after it.
        btnAddView.setOnClickListener(null);
        btnAddView = null;
    }
}
