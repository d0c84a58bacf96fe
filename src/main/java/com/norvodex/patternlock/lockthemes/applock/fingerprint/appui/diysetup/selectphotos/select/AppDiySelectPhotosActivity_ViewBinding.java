/*
 * Connects the activity's btn_ok, rv_photos and view_root views, found under the given root, to
 * its fields and routes btn_ok clicks through a debouncing listener to onClick. unbind reverses
 * this and may run only once.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.diysetup.selectphotos.select;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import norvodex.patternlock.lockthemes.applock.R;

public class AppDiySelectPhotosActivity_ViewBinding implements Unbinder {
  public AppDiySelectPhotosActivity target;

  public View btnOkView;

  public AppDiySelectPhotosActivity_ViewBinding(AppDiySelectPhotosActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the description string
    // goes into the error message.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mImgSelectPhoto' and method 'onClick'");
    target.mImgSelectPhoto = Utils.castView(view, R.id.btn_ok, "field 'mImgSelectPhoto'", ImageView.class);
    btnOkView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rvPhotos = Utils.castView(Utils.findRequiredView(source, R.id.rv_photos, "field 'rvPhotos'"), R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
    target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
  }

  @Override
  public void unbind() {
    AppDiySelectPhotosActivity target = this.target;
    // A second unbind throws because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgSelectPhoto = null;
    target.rvPhotos = null;
    target.viewRoot = null;

    // Removing the listener drops the view's hold on the activity through the click callback.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
