/*
 * ButterKnife binding for the intruder-count dialog. The constructor looks up rgOpinion in the
 * inflated view, failing if it is absent or not a RadioGroup, and assigns it to the target's
 * radioGroup; unbind releases that reference.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings.view;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import norvodex.patternlock.lockthemes.applock.R;

public class AppIntruderCountChooserDialogFragment_ViewBinding implements Unbinder {
  public AppIntruderCountChooserDialogFragment target;

  @UiThread
  public AppIntruderCountChooserDialogFragment_ViewBinding(AppIntruderCountChooserDialogFragment target, View source) {
    this.target = target;

    target.radioGroup = Utils.castView(Utils.findRequiredView(source, R.id.rgOpinion, "field 'radioGroup'"), R.id.rgOpinion, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    AppIntruderCountChooserDialogFragment target = this.target;
    // A second unbind on the same binding throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
  }
}
