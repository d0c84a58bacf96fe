/*
 * Butterknife binding for the SelectAppsLockAdapter view holder. The constructor finds the
 * required cv_container view in the source view and casts it to CardView, passing the field name
 * for error messages; unbind throws IllegalStateException saying the bindings are already cleared.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.selectapptolockApp.adapter;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import norvodex.patternlock.lockthemes.applock.R;

public class SelectAppsLockAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SelectAppsLockAdapter$ViewHolder_ViewBinding(SelectAppsLockAdapter$ViewHolder target,
      View source) {
    CardView cvContainer = Utils.castView(Utils.findRequiredView(source, R.id.cv_container, "field 'cvContainer'"),
        R.id.cv_container, "field 'cvContainer'", CardView.class);
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
