/*
 * Binds the views and clicks of AppClearDataAndAppCacheActivity. The constructor looks up each
 * required view in source, casts it into the target's fields, and routes clicks on both rows to
 * target.onClick through a debouncing listener. unbind clears those fields and listeners, and
 * works only once.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.clear_data;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import norvodex.patternlock.lockthemes.applock.R;

public class AppClearDataAndAppCacheActivity_ViewBinding implements Unbinder {
  public AppClearDataAndAppCacheActivity target;

  public View lnlClearCacheView;
  public View lnlClearDataView;

  public AppClearDataAndAppCacheActivity_ViewBinding(final AppClearDataAndAppCacheActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the message names the field and method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.lnl_clear_cache, "field 'lnlClearCache' and method 'onClick'");
    target.lnlClearCache = Utils.castView(view, R.id.lnl_clear_cache, "field 'lnlClearCache'", LinearLayout.class);
    // The raw view is kept so unbind can remove its click listener later.
    lnlClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnl_clear_data, "field 'lnlClearData' and method 'onClick'");
    target.lnlClearData = Utils.castView(view, R.id.lnl_clear_data, "field 'lnlClearData'", LinearLayout.class);
    lnlClearDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCacheSize = Utils.castView(Utils.findRequiredView(source, R.id.tv_cache, "field 'tvCacheSize'"), R.id.tv_cache, "field 'tvCacheSize'", TextView.class);
    target.tvDataSize = Utils.castView(Utils.findRequiredView(source, R.id.tv_data, "field 'tvDataSize'"), R.id.tv_data, "field 'tvDataSize'", TextView.class);
    target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
  }

  @Override
  public void unbind() {
    AppClearDataAndAppCacheActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lnlClearCache = null;
    target.lnlClearData = null;
    target.viewRoot = null;
    target.tvCacheSize = null;
    target.tvDataSize = null;

    // Listeners are removed so the views no longer hold the activity through the anonymous click
    // handlers.
    lnlClearCacheView.setOnClickListener(null);
    lnlClearCacheView = null;
    lnlClearDataView.setOnClickListener(null);
    lnlClearDataView = null;
  }
}
