/*
 * Connects the photo adapter's row holder to its item layout. Each required view is found in the
 * row, cast to its widget type and stored on the holder. The delete icon and the row container
 * both send clicks to the holder's onClick through a debouncing listener. unbind reverses this: it
 * clears the holder's fields and removes both listeners.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.diysetup.selectphotos.select.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import norvodex.patternlock.lockthemes.applock.R;

public class LetsDiySelectPhotosAdapter$ViewHolder_ViewBinding implements Unbinder {
  public LetsDiySelectPhotosAdapter.ViewHolder target;

  public View view7f09011b;

  public View view7f0900cc;

  public LetsDiySelectPhotosAdapter$ViewHolder_ViewBinding(
      final LetsDiySelectPhotosAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.imgCover = Utils.castView(Utils.findRequiredView(source, R.id.imv_covert, "field 'imgCover'"), R.id.imv_covert, "field 'imgCover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_delete_item_diy_photo_select, "field 'imgDele' and method 'onClick'");
    target.imgDele = Utils.castView(view, R.id.img_delete_item_diy_photo_select, "field 'imgDele'", ImageView.class);
    // The delete view is kept so that unbind can remove its click listener later.
    view7f09011b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgPhoto = Utils.castView(Utils.findRequiredView(source, R.id.imv_photo, "field 'imgPhoto'"), R.id.imv_photo, "field 'imgPhoto'", ImageView.class);
    target.tvName = Utils.castView(Utils.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'", TextView.class);
    // The container gets a listener but no holder field, so only the reference kept here lets
    // unbind reach it.
    view = Utils.findRequiredView(source, R.id.cv_container, "method 'onClick'");
    view7f0900cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LetsDiySelectPhotosAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
    target.imgDele = null;
    target.imgPhoto = null;
    target.tvName = null;

    view7f09011b.setOnClickListener(null);
    view7f09011b = null;
    view7f0900cc.setOnClickListener(null);
    view7f0900cc = null;
  }
}
