/*
 * Binds the setup activity's views from a layout root to fields on the activity, wires the
 * background-service button, and removes those bindings in unbind. The constructor looks up each
 * view by id, failing if it is missing, casts it to the expected widget type and stores it on the
 * target. The button's view is also kept here, because unbind nulls the target's field before it
 * clears the listener. unbind can run only once, since it clears the target reference first and
 * throws on a later call.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.ChinaAppDeviceUtilsLock;

import norvodex.patternlock.lockthemes.applock.R;

public class AppsSetupActivityApp_ViewBinding implements Unbinder {
  public AppsSetupActivityApp target;

  public View viewBtnEnableBackgroundService;

  public AppsSetupActivityApp_ViewBinding(final AppsSetupActivityApp target, View source) {
    this.target = target;

    View view;
    // The banner container is only required to exist; it is not kept on the target.
    Utils.castView(Utils.findRequiredView(source, R.id.fr_bottom_banner, "field 'adsBottom'"), R.id.fr_bottom_banner, "field 'adsBottom'", ViewGroup.class);
    // The same view both fills the field and gets the click listener, so it is looked up once.
    view = Utils.findRequiredView(source, R.id.btn_enable_backgroud_service, "field 'btnEnableBackgroundService' and method 'enableBackgroundService'");
    target.btnEnableBackgroundService = Utils.castView(view, R.id.btn_enable_backgroud_service, "field 'btnEnableBackgroundService'", ImageButton.class);
    viewBtnEnableBackgroundService = view;
    // The debouncing listener drops rapid repeat clicks, so the restart-service flow is not
    // started twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        ChinaAppDeviceUtilsLock.startEnableRestartService(target);
        // Hiding the button after the flow starts keeps it from being pressed again, and the flag
        // saved next records that this screen was opened.
        target.btnEnableBackgroundService.setVisibility(View.GONE);
        target.getDataManager().setScreenEnableBackgroundOpen(true);
      }
    });
    target.img = Utils.castView(Utils.findRequiredView(source, R.id.img, "field 'img'"), R.id.img, "field 'img'", ImageView.class);
    // frSplash and mProgressBar are kept as plain Views, so no cast is needed.
    target.frSplash = Utils.findRequiredView(source, R.id.fr_splash, "field 'frSplash'");
    target.mProgressBar = Utils.findRequiredView(source, R.id.fr_fake_progress, "field 'mProgressBar'");
  }

  @Override
  public void unbind() {
    AppsSetupActivityApp target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnEnableBackgroundService = null;
    target.img = null;
    target.frSplash = null;
    target.mProgressBar = null;

    // The saved view is used here because the target's button field was already set to null above.
    viewBtnEnableBackgroundService.setOnClickListener(null);
    viewBtnEnableBackgroundService = null;
  }
}
