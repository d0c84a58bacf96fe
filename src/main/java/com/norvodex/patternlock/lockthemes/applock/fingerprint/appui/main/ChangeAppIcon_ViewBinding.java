/*
 * Connects ChangeAppIcon's imgLeft and laybackgrounds fields to its layout when ButterKnife.bind
 * runs, and clears them again in unbind.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import norvodex.patternlock.lockthemes.applock.R;

public class ChangeAppIcon_ViewBinding implements Unbinder {
    public ChangeAppIcon target;

    public ChangeAppIcon_ViewBinding(ChangeAppIcon target, View source) {
        this.target = target;

        // The banner, title and right image are only looked up into locals. findRequiredView still
        // throws if any of these ids is missing from the layout, so they must stay in it.
        FrameLayout viewBannerAdsBottom = Utils.castView(Utils.findRequiredView(source, R.id.view_banner_ads_bottom, "field 'viewBannerAdsBottom'"), R.id.view_banner_ads_bottom, "field 'viewBannerAdsBottom'", FrameLayout.class);
        target.imgLeft = Utils.castView(Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft'"), R.id.img_left, "field 'imgLeft'", ImageView.class);
        TextView tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
        ImageView imgRight = Utils.castView(Utils.findRequiredView(source, R.id.img_right, "field 'imgRight'"), R.id.img_right, "field 'imgRight'", ImageView.class);
        target.laybackgrounds = Utils.castView(Utils.findRequiredView(source, R.id.laybackgrounds, "field 'laybackgrounds'"), R.id.laybackgrounds, "field 'laybackgrounds'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ChangeAppIcon target = this.target;
        // Clearing target before the fields makes a second unbind throw instead of running again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only the two fields assigned in the constructor need clearing.
        target.imgLeft = null;
        target.laybackgrounds = null;
    }
}
