/*
 * Connects GalleryAppMediaActivity's fields to views in an inflated layout and clears them again
 * afterwards. The constructor looks up each required view by id in source, checks its type, and
 * stores it on the target. It also attaches a click handler to the select-done button that calls
 * target.onSelectDone. unbind() nulls the target's view fields and removes that click handler, and
 * it must be called at most once per binding.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.MyEmptyRecyclerView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.UseEmptyView;

import norvodex.patternlock.lockthemes.applock.R;

public class GalleryAppMediaActivity_ViewBinding implements Unbinder {
  public GalleryAppMediaActivity target;

  public View btnSelectDoneView;

  public GalleryAppMediaActivity_ViewBinding(final GalleryAppMediaActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and castView throws if the view is
    // not the expected class, so a layout mismatch fails here rather than later.
    view = Utils.findRequiredView(source, R.id.btn_select_done, "field 'btnSelectDone' and method 'onSelectDone'");
    target.btnSelectDone = Utils.castView(view, R.id.btn_select_done, "field 'btnSelectDone'", ImageView.class);
    // The raw view is kept separately so unbind can still remove its listener after
    // target.btnSelectDone has been nulled.
    btnSelectDoneView = view;
    // The anonymous listener captures target, so it keeps the activity reachable until unbind
    // removes it; the debouncing base class collapses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectDone();
      }
    });
    target.emptyView = Utils
        .castView(Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'"),
            R.id.empty_view, "field 'emptyView'", UseEmptyView.class);
    target.rvGallery = Utils
        .castView(Utils.findRequiredView(source, R.id.rv_gallery, "field 'rvGallery'"),
            R.id.rv_gallery, "field 'rvGallery'", MyEmptyRecyclerView.class);
    // The banner container is only checked for presence and type; it is not kept on the target.
    Utils.castView(Utils.findRequiredView(source, R.id.view_banner_ads_bottom, "field 'viewBannerAdsBottom'"),
        R.id.view_banner_ads_bottom, "field 'viewBannerAdsBottom'", FrameLayout.class);
    // viewRoot is used as a plain View, so it needs no cast.
    target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
  }

  @Override
  public void unbind() {
    GalleryAppMediaActivity target = this.target;
    // A second unbind call fails fast because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSelectDone = null;
    target.emptyView = null;
    target.rvGallery = null;
    target.viewRoot = null;

    // Removing the listener drops the listener's captured reference to the old target.
    btnSelectDoneView.setOnClickListener(null);
    btnSelectDoneView = null;
  }
}
