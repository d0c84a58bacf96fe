/*
 * Wires the views of one installed-app row into an AppViewHolder with Butter Knife, and undoes
 * that wiring in unbind. The constructor looks up each id in the row's view and stores the cast
 * views on the holder. It sends clicks on the card, the lock icon and the ad container to the
 * holder's onClick. It keeps its own references to those three clickable views because unbind
 * needs them to remove the listeners after the holder's fields have been cleared.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.locked.view.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import norvodex.patternlock.lockthemes.applock.R;

public class MyDeviceInstalledAppsAdapter$AppViewHolder_ViewBinding implements Unbinder {
    public MyDeviceInstalledAppsAdapter.AppViewHolder target;
    public View cvContainerView;
    public View imgLockView;
    public View viewContainerAdsView;

    public MyDeviceInstalledAppsAdapter$AppViewHolder_ViewBinding(final MyDeviceInstalledAppsAdapter.AppViewHolder target2, View source) {
        this.target = target2;
        // findRequiredView throws if the row's layout lacks this id, and the message uses the
        // field and method named in the description string; castView throws in the same way if the
        // view is not of the expected class.
        View view = Utils.findRequiredView(source, R.id.cv_container, "field 'cvContainer' and method 'onClick'");
        target2.cvContainer = (CardView) Utils.castView(view, R.id.cv_container, "field 'cvContainer'", CardView.class);
        this.cvContainerView = view;
        // Butter Knife's debouncing listener drops further clicks until the main thread has
        // handled the one already accepted, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target2.onClick(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.img_lock, "field 'imvLock' and method 'onClick'");
        target2.imvLock = (ImageView) Utils.castView(view2, R.id.img_lock, "field 'imvLock'", ImageView.class);
        this.imgLockView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target2.onClick(p0);
            }
        });
        target2.imvThumbnail = (ImageView) Utils.castView(Utils.findRequiredView(source, R.id.imv_thumbnail, "field 'imvThumbnail'"), R.id.imv_thumbnail, "field 'imvThumbnail'", ImageView.class);
        target2.tvName = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'", TextView.class);
        target2.tvNote = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.tv_note, "field 'tvNote'"), R.id.tv_note, "field 'tvNote'", TextView.class);
        // Only checks that view_banner_ads exists and is a FrameLayout; the view is not stored
        // anywhere.
        Utils.castView(Utils.findRequiredView(source, R.id.view_banner_ads, "field 'viewBannerAds'"), R.id.view_banner_ads, "field 'viewBannerAds'", FrameLayout.class);
        View view3 = Utils.findRequiredView(source, R.id.container_ads, "field 'viewContainerAds' and method 'onClick'");
        target2.viewContainerAds = view3;
        this.viewContainerAdsView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target2.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyDeviceInstalledAppsAdapter.AppViewHolder target2 = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing
        // twice.
        if (target2 != null) {
            this.target = null;
            target2.cvContainer = null;
            target2.imvLock = null;
            target2.imvThumbnail = null;
            target2.tvName = null;
            target2.tvNote = null;
            target2.viewContainerAds = null;
            this.cvContainerView.setOnClickListener((View.OnClickListener) null);
            this.cvContainerView = null;
            this.imgLockView.setOnClickListener((View.OnClickListener) null);
            this.imgLockView = null;
            this.viewContainerAdsView.setOnClickListener((View.OnClickListener) null);
            this.viewContainerAdsView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
