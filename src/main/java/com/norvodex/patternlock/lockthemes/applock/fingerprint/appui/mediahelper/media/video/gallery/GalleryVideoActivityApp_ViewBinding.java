/*
 * Binds the gallery activity's view fields by resource id when constructed and clears them again
 * on unbind.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.MyEmptyRecyclerView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.UseEmptyView;

import norvodex.patternlock.lockthemes.applock.R;

public class GalleryVideoActivityApp_ViewBinding implements Unbinder {
    public GalleryVideoActivityApp target;

    public GalleryVideoActivityApp_ViewBinding(GalleryVideoActivityApp target, View source) {
        this.target = target;
        // findRequiredView throws when the id is missing from the layout, and castView checks the
        // view's type, so a layout mismatch fails at bind time rather than later as a null field.
        target.emptyView = Utils.castView(Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'"), R.id.empty_view, "field 'emptyView'", UseEmptyView.class);
        target.rvGallery = Utils.castView(Utils.findRequiredView(source, R.id.rv_gallery, "field 'rvGallery'"), R.id.rv_gallery, "field 'rvGallery'", MyEmptyRecyclerView.class);
        FrameLayout viewBannerAdsBottom = Utils.castView(Utils.findRequiredView(source, R.id.view_banner_ads_bottom, "field 'viewBannerAdsBottom'"), R.id.view_banner_ads_bottom, "field 'viewBannerAdsBottom'", FrameLayout.class);
        target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
    }

    @Override
    public void unbind() {
        GalleryVideoActivityApp target = this.target;
        // unbind may run only once: the target is cleared first, so a second call throws instead
        // of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling the fields lets the activity release its view references after unbinding.
        target.emptyView = null;
        target.rvGallery = null;
        target.viewRoot = null;
    }
}
