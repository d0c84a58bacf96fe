/*
 * Binds the three views of a subject theme grid cell to its view holder's fields and routes clicks
 * on the cell container to the holder's onClick. The constructor does the lookups and fails on a
 * missing or wrongly typed view. unbind undoes them, and only once.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme.themestore.view.fragment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import norvodex.patternlock.lockthemes.applock.R;

public class AppSubjectThemeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public AppSubjectThemeAdapter.MyViewHolder target;

  public View viewContainer;

  public AppSubjectThemeAdapter$MyViewHolder_ViewBinding(final AppSubjectThemeAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.imgCheck = Utils.castView(Utils.findRequiredView(source, R.id.img_item_them_check, "field 'imgCheck'"), R.id.img_item_them_check, "field 'imgCheck'", ImageView.class);
    target.imgPreview = Utils.castView(Utils.findRequiredView(source, R.id.img_item_theme_preview, "field 'imgPreview'"), R.id.img_item_theme_preview, "field 'imgPreview'", ImageView.class);
    target.tvName = Utils.castView(Utils.findRequiredView(source, R.id.tv_subject, "field 'tvName'"), R.id.tv_subject, "field 'tvName'", TextView.class);
    viewContainer = Utils.findRequiredView(source, R.id.view_container, "method 'onClick'");
    // The debouncing listener drops clicks that come too soon after one already handled, so a
    // quick double tap calls onClick once.
    viewContainer.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    AppSubjectThemeAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCheck = null;
    target.imgPreview = null;
    target.tvName = null;

    viewContainer.setOnClickListener(null);
    viewContainer = null;
  }
}
