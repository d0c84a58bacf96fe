/*
 * Binds an album detail screen's views and click handlers to its activity, and later releases
 * them. The constructor looks up each required view in the source view, stores most of them on the
 * target's fields, and gives the trash, select-all and unlock images debounced click listeners.
 * All three listeners forward to the target's single onClick. unbind reverses this: it clears the
 * target's view fields, detaches and drops the three click views, and may run only once per
 * binding.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import norvodex.patternlock.lockthemes.applock.R;

public class LockDetailAlbumMediaInVaultActivity_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can find the activity whose fields must be cleared; null after
     * unbinding.
     */
    public LockDetailAlbumMediaInVaultActivity target;
    /**
     * The three click views are kept so unbind can remove their listeners.
     */
    public View view7f090152;
    public View view7f09014c;
    public View view7f090153;

    public LockDetailAlbumMediaInVaultActivity_ViewBinding(final LockDetailAlbumMediaInVaultActivity target, View source) {
        this.target = target;
        // A missing required view makes the lookup throw, with the quoted description naming the
        // field.
        target.bottomTabs = Utils.findRequiredView(source, R.id.bottom_tabs, "field 'bottomTabs'");
        target.contanerBannerAds = Utils.findRequiredView(source, R.id.contaner_banner_ads, "field 'contanerBannerAds'");
        // castView also checks that the found view is a RecyclerView before it is assigned.
        target.rvPhotos = Utils.castView(Utils.findRequiredView(source, R.id.rv_photos, "field 'rvPhotos'"), R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
        // The banner view is only looked up and type-checked; it is not stored on the target.
        Utils.castView(Utils.findRequiredView(source, R.id.view_banner_ads, "field 'viewBannerAds'"), R.id.view_banner_ads, "field 'viewBannerAds'", FrameLayout.class);
        target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
        // All three buttons call the same onClick, so the activity must tell them apart by the
        // clicked view.
        View view = Utils.findRequiredView(source, R.id.img_trash, "method 'onClick'");
        this.view7f090152 = view;
        // The debouncing listener ignores rapid repeat taps, so one tap cannot fire the action
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.img_select_all, "method 'onClick'");
        this.view7f09014c = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.img_unlock, "method 'onClick'");
        this.view7f090153 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind finds target already null and throws instead of clearing twice.
        LockDetailAlbumMediaInVaultActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.bottomTabs = null;
        target.contanerBannerAds = null;
        target.rvPhotos = null;
        target.viewRoot = null;
        // The listeners capture the activity, so detaching them keeps the views from holding it
        // after unbind.
        this.view7f090152.setOnClickListener(null);
        this.view7f090152 = null;
        this.view7f09014c.setOnClickListener(null);
        this.view7f09014c = null;
        this.view7f090153.setOnClickListener(null);
        this.view7f090153 = null;
    }
}
