/*
 * Wires a LockSelectMediaAdapter.ViewHolder to its item layout. The constructor looks up four
 * required child views by id, casts each one and stores it in the holder's fields. It then routes
 * clicks on the container view to the holder's onClick. unbind undoes this and may run only once
 * per binding.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.select.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import norvodex.patternlock.lockthemes.applock.R;

public class LockSelectMediaAdapter$ViewHolder_ViewBinding implements Unbinder {
  public LockSelectMediaAdapter.ViewHolder target;

  /**
   * Kept so unbind can detach the click listener that the constructor put on the container view.
   */
  public View view7f0900cc;

  @UiThread
  public LockSelectMediaAdapter$ViewHolder_ViewBinding(final LockSelectMediaAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the quoted text names the field in
    // that error.
    target.imgCover = Utils.castView(Utils.findRequiredView(source, R.id.imv_cover, "field 'imgCover'"), R.id.imv_cover, "field 'imgCover'", ImageView.class);
    target.imgPhoto = Utils.castView(Utils.findRequiredView(source, R.id.imv_photo, "field 'imgPhoto'"), R.id.imv_photo, "field 'imgPhoto'", ImageView.class);
    target.ivVideo = Utils.castView(Utils.findRequiredView(source, R.id.iv_is_video, "field 'ivVideo'"), R.id.iv_is_video, "field 'ivVideo'", ImageView.class);
    target.tvName = Utils.castView(Utils.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cv_container, "method 'onClick'");
    view7f0900cc = view;
    // The debouncing listener filters rapid repeated clicks before they reach onClick, which
    // toggles the photo's selection.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LockSelectMediaAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
    target.imgPhoto = null;
    target.ivVideo = null;
    target.tvName = null;

    view7f0900cc.setOnClickListener(null);
    view7f0900cc = null;
  }
}
