/*
 * The constructor finds R.id.view_root in the source view and assigns it to the activity, throwing
 * if the layout has no such view.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.diysetup.confirmpass;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import norvodex.patternlock.lockthemes.applock.R;

/**
 * Binds the activity's root view, which the toolbar is built on; unbind releases it again.
 */
public class AppDiySetupConfirmPassActivity_ViewBinding implements Unbinder {
  public AppDiySetupConfirmPassActivity target;

  public AppDiySetupConfirmPassActivity_ViewBinding(AppDiySetupConfirmPassActivity target, View source) {
    this.target = target;

    target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
  }

  @Override
  public void unbind() {
    AppDiySetupConfirmPassActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewRoot = null;
  }
}
