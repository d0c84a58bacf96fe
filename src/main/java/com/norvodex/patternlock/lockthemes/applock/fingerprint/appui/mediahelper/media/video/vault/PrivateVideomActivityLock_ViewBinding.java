/*
 * Connects PrivateVideomActivityLock to its inflated layout: the constructor fills the empty view,
 * vault list and root view fields and sends btn_add clicks to the activity's onClick. unbind nulls
 * those fields and removes the click listener, and may run only once per binding.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.MyEmptyRecyclerView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.UseEmptyView;

import norvodex.patternlock.lockthemes.applock.R;

public class PrivateVideomActivityLock_ViewBinding implements Unbinder {
    public PrivateVideomActivityLock target;

    public View view7f09006d;

    public PrivateVideomActivityLock_ViewBinding(final PrivateVideomActivityLock target, View source) {
        this.target = target;

        View view;
        target.emptyView = Utils.castView(Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'"), R.id.empty_view, "field 'emptyView'", UseEmptyView.class);
        target.rvPhotoVault = Utils.castView(Utils.findRequiredView(source, R.id.rv_vault, "field 'rvPhotoVault'"), R.id.rv_vault, "field 'rvPhotoVault'", MyEmptyRecyclerView.class);
        // findRequiredView throws when an id is missing, so the layout must still contain
        // view_banner_ads_bottom even though the result is not stored on the activity.
        FrameLayout bannerAdsBottom = Utils.castView(Utils.findRequiredView(source, R.id.view_banner_ads_bottom, "field 'viewBannerAdsBottom'"), R.id.view_banner_ads_bottom, "field 'viewBannerAdsBottom'", FrameLayout.class);
        target.viewRoot = Utils.findRequiredView(source, R.id.activity_private_video, "field 'viewRoot'");
        view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClick'");
        view7f09006d = view;
        // Debouncing drops a quick repeat tap, so one press on the add button opens the gallery
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        PrivateVideomActivityLock target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyView = null;
        target.rvPhotoVault = null;
        target.viewRoot = null;

        // The listener is removed before the view reference is dropped so the view stops calling
        // into the released activity.
        view7f09006d.setOnClickListener(null);
        view7f09006d = null;
    }
}
