/*
 * Wires debounced click listeners on three required views of TestActivitymApp. One starts
 * LockViewService and the other two open TestActivityApp2 with different "hao" extras. unbind
 * detaches all three and clears the references.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.test;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.LockViewService;

public class TestActivitymApp_ViewBinding implements Unbinder {
  public TestActivitymApp target;

  public View beginningView;

  public View callToActionView;

  public View adFrameView;

  public TestActivitymApp_ViewBinding(TestActivitymApp target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, naming the given description.
    view = Utils.findRequiredView(source, norvodex.patternlock.lockthemes.applock.R.id.beginning, "method 'showLockView'");
    beginningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        Intent intent = new Intent(target, LockViewService.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Android O the service is started as a foreground service, which must then call
        // startForeground promptly or the system stops it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          target.startForegroundService(intent);
        } else {
          target.startService(intent);
        }
      }
    });
    view = Utils.findRequiredView(source, norvodex.patternlock.lockthemes.applock.R.id.ad_call_to_action, "method 'start1'");
    callToActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Extra 1 opens TestActivityApp2 without inflating its stub.
        target.startActivity(new Intent(target , TestActivityApp2.class).putExtra("hao" , 1));
      }
    });
    view = Utils.findRequiredView(source, norvodex.patternlock.lockthemes.applock.R.id.ad_frame, "method 'start2'");
    adFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Extra 2 is the only value that makes TestActivityApp2 inflate its stub.
        target.startActivity(new Intent(target , TestActivityApp2.class).putExtra("hao" , 2));
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled first, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    beginningView.setOnClickListener(null);
    beginningView = null;
    callToActionView.setOnClickListener(null);
    callToActionView = null;
    adFrameView.setOnClickListener(null);
    adFrameView = null;
  }
}
