/*
 * Butterknife Unbinder for a nested SelectAppsLockAdapter view holder; unbind throws
 * IllegalStateException saying the bindings are already cleared.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.selectapptolockApp.adapter;

import butterknife.Unbinder;

public class SelectAppsLockAdapter$SelectAppsLockAdapter$ViewHolder_ViewBinding implements Unbinder {
  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
