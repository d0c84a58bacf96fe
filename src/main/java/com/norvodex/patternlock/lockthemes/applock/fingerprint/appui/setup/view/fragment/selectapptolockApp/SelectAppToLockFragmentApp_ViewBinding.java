/*
 * Butterknife binding for SelectAppToLockFragmentApp: the constructor looks up the required
 * done-button view by id in the source view, and unbind throws IllegalStateException saying the
 * bindings are already cleared.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.selectapptolockApp;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import norvodex.patternlock.lockthemes.applock.R;

public class SelectAppToLockFragmentApp_ViewBinding implements Unbinder {
  public SelectAppToLockFragmentApp_ViewBinding(SelectAppToLockFragmentApp target, View source) {
    Utils.findRequiredView(source, R.id.btn_done_button, "field 'btnDone'");
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
