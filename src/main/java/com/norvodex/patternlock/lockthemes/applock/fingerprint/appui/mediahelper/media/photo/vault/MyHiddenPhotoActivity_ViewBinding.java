/*
 * Binds the hidden-photo screen's views. The constructor looks up each required view in source,
 * casts it to the field's type and stores it on target, and routes btn_add through a
 * DebouncingOnClickListener to target.onClick; unbind reverses every step. The field names in the
 * description strings appear in the error raised when a view is missing or has the wrong type.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.MyEmptyRecyclerView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.UseEmptyView;

import norvodex.patternlock.lockthemes.applock.R;

/**
 * Binds the hidden-photo screen's views and routes the add button to onClick.
 */
public class MyHiddenPhotoActivity_ViewBinding implements Unbinder {
    public MyHiddenPhotoActivity target;

    /**
     * Kept only so unbind can remove the click listener.
     */
    public View btnAddView;

    public MyHiddenPhotoActivity_ViewBinding(final MyHiddenPhotoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails at once if the id is absent from source, and castView fails if
        // the view is not the stated class, so a layout change shows up here and not later as a
        // null field.
        target.mToolbar = Utils.castView(Utils.findRequiredView(source, R.id.tool_bar, "field 'mToolbar'"), R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
        target.rvPhotoVault = Utils.castView(Utils.findRequiredView(source, R.id.rv_vault, "field 'rvPhotoVault'"), R.id.rv_vault, "field 'rvPhotoVault'", MyEmptyRecyclerView.class);
        target.emptyView = Utils.castView(Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'"), R.id.empty_view, "field 'emptyView'", UseEmptyView.class);
        target.viewBannerAdsBottom = Utils.castView(Utils.findRequiredView(source, R.id.view_banner_ads_bottom, "field 'viewBannerAdsBottom'"), R.id.view_banner_ads_bottom, "field 'viewBannerAdsBottom'", FrameLayout.class);
        target.viewRoot = Utils.findRequiredView(source, R.id.activity_private_photo, "field 'viewRoot'");
        view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClick'");
        btnAddView = view;
        // Debouncing keeps a quick double tap from running onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyHiddenPhotoActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.rvPhotoVault = null;
        target.emptyView = null;
        target.viewBannerAdsBottom = null;
        target.viewRoot = null;

        // Removing the listener releases the anonymous class, which still refers to target.
        btnAddView.setOnClickListener(null);
        btnAddView = null;
    }
}
