/*
 * The constructor finds each required view in the source and casts the rows to AppNavigationItem
 * and the toolbar to Toolbar. It stores them on the activity and attaches a
 * DebouncingOnClickListener that calls the matching handler. Every clickable view is also kept in
 * a field of this binding so that unbind can remove its listener. The version text, the
 * hide-myself row and the toolbar get no click and no such field. unbind nulls the activity's
 * fields and the listeners, and it may run only once.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.flavor.applock_and_vault;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.navigationdrawer.AppNavigationItem;

import norvodex.patternlock.lockthemes.applock.R;

/**
 * Butter Knife binding for the settings screen: the rows, the version text and the toolbar, and
 * the click of each row or button to its handler.
 */
public class MyAppSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  public MyAppSettingsActivity target;
  /**
   * The views below are kept only so unbind can remove their click listeners; the activity has no
   * fields for them.
   */
  public View viewBtShare;
  public View viewBtRate;
  public View viewItemRate;
  public View viewItemIntruderManager;
  public View viewItemUseFingerprint;
  public View viewItemShowSystemApps;
  public View viewItemAskLockNewApp;
  public View viewItemEnableApplock;
  public View viewItemPreventUninstall;
  public View viewBtPrefs;
  public View viewHandleSetAutolockTimeout;
  public View viewItemLockIncomingCall;
  public View viewItemVisiblePattern;

  public MyAppSettingsActivity_ViewBinding(final MyAppSettingsActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, then cast for the activity field and kept
    // for unbind.
    View view;
    // findRequiredView throws with the quoted description when the id is missing, and castView
    // throws when the view has a different type, so a mismatch between layout and activity fails
    // here at bind time.
    target.tvVersion = Utils.castView(Utils.findRequiredView(source, R.id.tv_version, "field 'tvVersion'"), R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_enable_applock, "field 'itemEnableApplock' and method 'handleSwitchEnableApplock'");
    target.itemEnableApplock = Utils.castView(view, R.id.item_enable_applock, "field 'itemEnableApplock'", AppNavigationItem.class);
    viewItemEnableApplock = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted after the first click
    // has run on the main thread, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleSwitchEnableApplock();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_lock_incoming_call, "field 'itemLockIncomingCall' and method 'lockInCommingCall'");
    target.itemLockIncomingCall = Utils.castView(view, R.id.item_lock_incoming_call, "field 'itemLockIncomingCall'", AppNavigationItem.class);
    viewItemLockIncomingCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lockInCommingCall();
      }
    });
    // The hide-myself row is bound with no click handler in this binding.
    target.itemHideMyself = Utils.castView(Utils.findRequiredView(source, R.id.item_hide_myself, "field 'itemHideMyself'"), R.id.item_hide_myself, "field 'itemHideMyself'", AppNavigationItem.class);
    // Both this rate row and the bt_rate button below call rateApp.
    view = Utils.findRequiredView(source, R.id.item_rate, "field 'itemRate' and method 'rateApp'");
    target.itemRate = Utils.castView(view, R.id.item_rate, "field 'itemRate'", AppNavigationItem.class);
    viewItemRate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rateApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_show_system_apps, "field 'itemShowSystemApps' and method 'handleShowHideSystemApp'");
    target.itemShowSystemApps = Utils.castView(view, R.id.item_show_system_apps, "field 'itemShowSystemApps'", AppNavigationItem.class);
    viewItemShowSystemApps = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleShowHideSystemApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_ask_lock_new_app, "field 'itemAskLockNewApp' and method 'handleSwitchAskingLockNewApp'");
    target.itemAskLockNewApp = Utils.castView(view, R.id.item_ask_lock_new_app, "field 'itemAskLockNewApp'", AppNavigationItem.class);
    viewItemAskLockNewApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleSwitchAskingLockNewApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_prevent_uninstall, "field 'itemPreventUninstall' and method 'handleClickPreventUninstall'");
    target.itemPreventUninstall = Utils.castView(view, R.id.item_prevent_uninstall, "field 'itemPreventUninstall'", AppNavigationItem.class);
    viewItemPreventUninstall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClickPreventUninstall();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_intruder_manager, "field 'itemIntruderManager' and method 'openIntruderManager'");
    target.itemIntruderManager = Utils.castView(view, R.id.item_intruder_manager, "field 'itemIntruderManager'", AppNavigationItem.class);
    viewItemIntruderManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openIntruderManager();
      }
    });
    // The activity field is itemUseFingerPrint with a capital P, while this binding's view field
    // is viewItemUseFingerprint; both refer to the same row.
    view = Utils.findRequiredView(source, R.id.item_use_fingerprint, "field 'itemUseFingerPrint' and method 'handleClickFinger'");
    target.itemUseFingerPrint = Utils.castView(view, R.id.item_use_fingerprint, "field 'itemUseFingerPrint'", AppNavigationItem.class);
    viewItemUseFingerprint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClickFinger();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_visible_pattern, "field 'itemVisiblePattern' and method 'visiblePattern'");
    target.itemVisiblePattern = Utils.castView(view, R.id.item_visible_pattern, "field 'itemVisiblePattern'", AppNavigationItem.class);
    viewItemVisiblePattern = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.visiblePattern();
      }
    });
    // The toolbar is found by R.id.toolbar, cast to the androidx Toolbar, and gets no click
    // listener.
    target.mToolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The four buttons from here on are found only for their clicks, so each description names
    // just the method, and no activity field is set.
    view = Utils.findRequiredView(source, R.id.bt_share, "method 'shareApp'");
    viewBtShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_rate, "method 'rateApp'");
    viewBtRate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rateApp();
      }
    });
    // bt_prefs is wired to changePassword.
    view = Utils.findRequiredView(source, R.id.bt_prefs, "method 'changePassword'");
    viewBtPrefs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePassword();
      }
    });
    // Like the buttons above, the auto-lock timeout handle has no activity field, only its click.
    view = Utils.findRequiredView(source, R.id.handle_set_autolock_timeout, "method 'handleSetAutoLockTimeOut'");
    viewHandleSetAutolockTimeout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleSetAutoLockTimeOut();
      }
    });
  }

  @Override
  public void unbind() {
    MyAppSettingsActivity target = this.target;
    // The target is read and then nulled before anything else, so a second call throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so that the activity no longer holds the views of the
    // released layout.
    target.tvVersion = null;
    target.itemEnableApplock = null;
    target.itemLockIncomingCall = null;
    target.itemHideMyself = null;
    target.itemRate = null;
    target.itemShowSystemApps = null;
    target.itemAskLockNewApp = null;
    target.itemPreventUninstall = null;
    target.itemIntruderManager = null;
    target.itemUseFingerPrint = null;
    target.itemVisiblePattern = null;
    target.mToolbar = null;

    // Each listener holds the activity, so it is removed before the view reference is dropped;
    // this breaks the link from the views back to the activity.
    viewBtShare.setOnClickListener(null);
    viewBtShare = null;
    viewBtRate.setOnClickListener(null);
    viewBtRate = null;
    viewItemRate.setOnClickListener(null);
    viewItemRate = null;
    viewItemIntruderManager.setOnClickListener(null);
    viewItemIntruderManager = null;
    viewItemUseFingerprint.setOnClickListener(null);
    viewItemUseFingerprint = null;
    viewItemShowSystemApps.setOnClickListener(null);
    viewItemShowSystemApps = null;
    viewItemAskLockNewApp.setOnClickListener(null);
    viewItemAskLockNewApp = null;
    viewItemEnableApplock.setOnClickListener(null);
    viewItemEnableApplock = null;
    viewItemPreventUninstall.setOnClickListener(null);
    viewItemPreventUninstall = null;
    viewBtPrefs.setOnClickListener(null);
    viewBtPrefs = null;
    viewHandleSetAutolockTimeout.setOnClickListener(null);
    viewHandleSetAutolockTimeout = null;
    viewItemLockIncomingCall.setOnClickListener(null);
    viewItemLockIncomingCall = null;
    viewItemVisiblePattern.setOnClickListener(null);
    viewItemVisiblePattern = null;
  }
}
