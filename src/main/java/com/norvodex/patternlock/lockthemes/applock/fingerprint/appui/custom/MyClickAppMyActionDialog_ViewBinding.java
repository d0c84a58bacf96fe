/*
 * Binds MyClickAppMyActionDialog's unlock button and app icon into its fields. It also gives the
 * unlock, open and root views debounced listeners that all forward to the dialog's single onClick,
 * which tells them apart by view id. The constructor keeps the three clickable views for unbind,
 * which clears the fields and listeners. A second call to unbind throws.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import norvodex.patternlock.lockthemes.applock.R;

public class MyClickAppMyActionDialog_ViewBinding implements Unbinder {
  public MyClickAppMyActionDialog target;

  public View viewBtnUnlock;

  public View viewBtnOpen;

  public View viewRoot;

  public MyClickAppMyActionDialog_ViewBinding(final MyClickAppMyActionDialog target,
      View source) {
    this.target = target;

    View view;
    // If any required id is missing from the source layout, the lookup throws with the quoted
    // description.
    view = Utils.findRequiredView(source, R.id.btn_unlock, "field 'btnLockUnlock' and method 'onClick'");
    target.btnLockUnlock = Utils.castView(view, R.id.btn_unlock, "field 'btnLockUnlock'", TextView.class);
    viewBtnUnlock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imvApp = Utils.castView(Utils.findRequiredView(source, R.id.imv_app, "field 'imvApp'"), R.id.imv_app, "field 'imvApp'", ImageView.class);
    // This lookup is required, so a layout without R.id.progressbar fails here, but the result is
    // held only in a local.
    ProgressBar progressBar = Utils.castView(Utils.findRequiredView(source, R.id.progressbar, "field 'mProgressBar'"), R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
    // The open and root views have no field in the dialog, only a click handler, so only the
    // binding keeps them.
    view = Utils.findRequiredView(source, R.id.btn_open, "method 'onClick'");
    viewBtnOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_root, "method 'onClick'");
    viewRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyClickAppMyActionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeated unbind throw.
    this.target = null;

    target.btnLockUnlock = null;
    target.imvApp = null;

    // Each listener is removed before its reference is dropped so the views stop calling into the
    // dialog.
    viewBtnUnlock.setOnClickListener(null);
    viewBtnUnlock = null;
    viewBtnOpen.setOnClickListener(null);
    viewBtnOpen = null;
    viewRoot.setOnClickListener(null);
    viewRoot = null;
  }
}
