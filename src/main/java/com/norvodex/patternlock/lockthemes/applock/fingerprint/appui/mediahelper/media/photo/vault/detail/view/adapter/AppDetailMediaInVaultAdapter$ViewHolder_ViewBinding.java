/*
 * Binds the views of one vault album cell into an AppDetailMediaInVaultAdapter.ViewHolder by id.
 * Clicks on the more-options button go to openMore, and clicks on the container card go to
 * onClick, both through ButterKnife's debouncing listeners. The two clicked views are kept here
 * only so that unbind can detach their listeners.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.view.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import norvodex.patternlock.lockthemes.applock.R;

public class AppDetailMediaInVaultAdapter$ViewHolder_ViewBinding implements Unbinder {
  public AppDetailMediaInVaultAdapter.ViewHolder target;

  public View btnOpenMoreView;

  public View cvContainerView;

  @UiThread
  public AppDetailMediaInVaultAdapter$ViewHolder_ViewBinding(
      final AppDetailMediaInVaultAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the layout lacks the id, and castView
    // fails when the view is not of the expected type, so a layout mismatch shows up at bind time
    // rather than on first use.
    view = Utils.findRequiredView(source, R.id.open_more, "field 'btnOpenMore' and method 'openMore'");
    target.btnOpenMore = Utils.castView(view, R.id.open_more, "field 'btnOpenMore'", ImageButton.class);
    btnOpenMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openMore(v);
      }
    });
    target.ckbSelect = Utils.castView(Utils.findRequiredView(source, R.id.ckb_select, "field 'ckbSelect'"), R.id.ckb_select, "field 'ckbSelect'", AppCompatCheckBox.class);
    target.imvPhoto = Utils.castView(Utils.findRequiredView(source, R.id.imv_photo, "field 'imvPhoto'"), R.id.imv_photo, "field 'imvPhoto'", ImageView.class);
    target.ivVideo = Utils.castView(Utils.findRequiredView(source, R.id.iv_video, "field 'ivVideo'"), R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.tvName = Utils.castView(Utils.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'", TextView.class);
    // The container is kept only for its click listener; no holder field receives it.
    view = Utils.findRequiredView(source, R.id.cv_container, "method 'onClick'");
    cvContainerView = view;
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
    AppDetailMediaInVaultAdapter.ViewHolder target = this.target;
    // unbind may run only once, because a second call finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOpenMore = null;
    target.ckbSelect = null;
    target.imvPhoto = null;
    target.ivVideo = null;
    target.tvName = null;

    // Removing the listeners drops their references to the holder.
    btnOpenMoreView.setOnClickListener(null);
    btnOpenMoreView = null;
    cvContainerView.setOnClickListener(null);
    cvContainerView = null;
  }
}
