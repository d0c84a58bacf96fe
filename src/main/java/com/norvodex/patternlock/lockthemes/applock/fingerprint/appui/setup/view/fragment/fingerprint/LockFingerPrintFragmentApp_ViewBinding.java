/*
 * Binds the fingerprint setup fragment's views and click handlers, and removes them in unbind. The
 * enable button opens the system security settings for the host activity. The bottom layout
 * finishes setup and goes to main, and the notification view acts as a back press on the host. The
 * three clicked views are stored here so unbind can clear their listeners after nulling the
 * target's fields, and unbind throws if it is called twice.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.fingerprint;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.AppsSetupActivityApp;

import norvodex.patternlock.lockthemes.applock.R;

public class LockFingerPrintFragmentApp_ViewBinding implements Unbinder {
  public LockFingerPrintFragmentApp target;

  public View viewBtnEnable;

  public View viewBottomlay;

  public View viewAdNotificationView;

  public LockFingerPrintFragmentApp_ViewBinding(final LockFingerPrintFragmentApp target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_enable, "field 'btnEnable' and method 'useFingerPrint'");
    target.btnEnable = Utils.castView(view, R.id.btn_enable, "field 'btnEnable'", Button.class);
    viewBtnEnable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The debounced click hands the fragment's activity to the library helper that opens the
        // security settings.
        PatternLockUtils.openSecuritySettings(target.getActivity());
      }
    });
    // btnNotNow and tvNote are bound as fields only, and no click listener is attached to them
    // here.
    target.btnNotNow = Utils.castView(Utils.findRequiredView(source, R.id.btn_not_now, "field 'btnNotNow'"), R.id.btn_not_now, "field 'btnNotNow'", Button.class);
    target.tvNote = Utils.castView(Utils.findRequiredView(source, R.id.tv_note, "field 'tvNote'"), R.id.tv_note, "field 'tvNote'", TextView.class);
    // The bottom layout is not stored on the target; it is kept here only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.bottomlay, "method 'notUseFingerPrintNow'");
    viewBottomlay = view;
    // The host is cast to the setup activity, so this fragment must be shown inside that activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        ((AppsSetupActivityApp) target.getActivity()).establishedAndGoToMain();
      }
    });
    view = Utils.findRequiredView(source, R.id.ad_notification_view, "method 'onClickBack'");
    viewAdNotificationView = view;
    // The notification view works as a back button and forwards to the host activity's
    // onBackPressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        ((AppsSetupActivityApp) target.getContext()).onBackPressed();
      }
    });
  }

  @Override
  public void unbind() {
    LockFingerPrintFragmentApp target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnEnable = null;
    target.btnNotNow = null;
    target.tvNote = null;

    viewBtnEnable.setOnClickListener(null);
    viewBtnEnable = null;
    viewBottomlay.setOnClickListener(null);
    viewBottomlay = null;
    viewAdNotificationView.setOnClickListener(null);
    viewAdNotificationView = null;
  }
}
