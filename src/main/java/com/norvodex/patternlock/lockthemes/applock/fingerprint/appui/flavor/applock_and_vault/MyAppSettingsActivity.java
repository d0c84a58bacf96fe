/*
 * Settings screen for the app lock, where each row reflects and toggles a stored preference.
 * ButterKnife binds the layout's views in onCreate, and onResume rereads every preference, so the
 * screen matches storage each time it returns to the foreground. Click handlers write the new
 * value through getDataManager() or getThemeModules() and then update the row. Rows that leave the
 * screen (fingerprint enrollment, usage-access settings, device admin, theme store) are picked up
 * again by onResume or onActivityResult. One tracked noticeDialog is dismissed before a new one
 * replaces it.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.flavor.applock_and_vault;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.norvodex.lock.themes.data.preference.PreferencesThemeHelperLock;
import com.norvodex.lock.themes.utils.MyFingerPrintStatus;
import com.norvodex.lock.themes.utils.MyThemeAndroidUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.AppBaseApplication;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.BaseActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings.checkpreventuninstall.MyPolicyManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings.view.AppIntruderCountChooserDialogFragment;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings.view.AutoLockTimeOutChooserDialogFragmentApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.navigationdrawer.AppNavigationItem;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.navigationdrawer.myNavigationView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.invader.MyInavderManagerActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme.themestore.ThemeLockStoreActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.ApplicationLockModules;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.AppCheckServicesLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.LockToastUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.TextHideUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.ViewHideUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.utility.DebugLog;

import io.reactivex.functions.Consumer;

import norvodex.patternlock.lockthemes.applock.R;

public class MyAppSettingsActivity extends BaseActivityApp {

  /**
   * Bound by ButterKnife.bind in onCreate, so these are null until that call and must not be
   * touched earlier.
   */
  @BindView(R.id.tv_version) public TextView tvVersion;
  @BindView(R.id.item_enable_applock) public AppNavigationItem itemEnableApplock;
  @BindView(R.id.item_lock_incoming_call) public AppNavigationItem itemLockIncomingCall;
  @BindView(R.id.item_hide_myself) public AppNavigationItem itemHideMyself;
  @BindView(R.id.item_rate) public AppNavigationItem itemRate;
  @BindView(R.id.item_show_system_apps) public AppNavigationItem itemShowSystemApps;
  @BindView(R.id.item_ask_lock_new_app) public AppNavigationItem itemAskLockNewApp;
  @BindView(R.id.item_prevent_uninstall) public AppNavigationItem itemPreventUninstall;
  @BindView(R.id.item_intruder_manager) public AppNavigationItem itemIntruderManager;
  @BindView(R.id.item_use_fingerprint) public AppNavigationItem itemUseFingerPrint;
  @BindView(R.id.item_visible_pattern) public AppNavigationItem itemVisiblePattern;
  @BindView(R.id.toolbar) public Toolbar mToolbar;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_app_settings);
    // Binding has to follow setContentView, because the ids are looked up in the decor view's
    // hierarchy that the layout just filled.
    ButterKnife.bind(this, getWindow().getDecorView());
    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        MyAppSettingsActivity.this.onBackPressed();
      }
    });
    // The rate row gets its second text line here once, since onResume does not reset it.
    itemRate.setText2(getString(R.string.dialog_rate_title3));
  }

  @Override public void onResume() {
    super.onResume();
    getThemeModules().getRestoreEmail(this);
    // Show-system-apps is forced back to false and its row hidden on every resume, so that setting
    // never stays on after leaving this screen.
    getDataManager().saveShowSystemApp(false);
    itemShowSystemApps.setVisibility(View.GONE);
    itemEnableApplock.setChecked(getDataManager().isAppLockEnabled());
    itemAskLockNewApp.setChecked(getDataManager().isAskLockingNewApp());
    itemUseFingerPrint.setChecked(getThemeModules().isEnableUseFingerPrint(this));
    itemLockIncomingCall.setChecked(getDataManager().isLockIncommingCall());
    // These rows stay hidden whatever their stored values; their click handlers still work if the
    // rows are made visible.
    itemHideMyself.setVisibility(View.GONE);
    itemPreventUninstall.setVisibility(View.GONE);
    itemLockIncomingCall.setVisibility(View.GONE);
    // The intruder manager row is shown only when the theme preference for a selfie on a wrong
    // password is true, and it defaults to hidden when the key is absent.
    boolean isEnable = PreferencesThemeHelperLock.getInstance(getContext()).prefsTheme
        .getBoolean("ENABLE_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", false);
    DebugLog.loge("isEnable: " + isEnable);
    if (isEnable) {
      itemIntruderManager.setVisibility(View.VISIBLE);
    } else {
      itemIntruderManager.setVisibility(View.GONE);
    }
    itemPreventUninstall.setVisibility(View.GONE);
    // The actual device-admin state is the source of truth: it overwrites the prevent-uninstall
    // flag and the row, covering the case where admin was removed outside the app.
    boolean isWorking = MyPolicyManager.getInstance().isAdminActive(getContext());
    AppLockUtils.setPreventUninstallApp(isWorking);
    updatePreventUnInstallUi(isWorking);
    // A saved fingerprint preference is turned off when fingerprint is not ready, for example when
    // no finger is enrolled, so the lock is not left expecting an unusable sensor.
    if (MyThemeAndroidUtils.myFingerPrintStatus(this) != MyFingerPrintStatus.READY_FOR_USE
        && getThemeModules().isEnableUseFingerPrint(this)) {
      itemUseFingerPrint.setChecked(false);
      getThemeModules().saveIsUseFingerPrint(this,false);
    }
    // On NOT_SUPPORT the row is hidden; otherwise it is shown with the stored value, which the
    // check above may just have cleared.
    if (MyThemeAndroidUtils.myFingerPrintStatus(this) == MyFingerPrintStatus.NOT_SUPPORT) {
      itemUseFingerPrint.setVisibility(View.GONE);
    } else {
      itemUseFingerPrint.setVisibility(View.VISIBLE);
      itemUseFingerPrint.setChecked(getThemeModules().isEnableUseFingerPrint(this));
    }

    // The visible-pattern row applies only when the current theme type is 0; for any other type it
    // is hidden, though its checked state is still loaded.
    if(getThemeModules().getCurrentTypeTheme(this) == 0) {
      itemVisiblePattern.setVisibility(View.VISIBLE);
    } else {
      itemVisiblePattern.setVisibility(View.GONE);
    }
    itemVisiblePattern.setChecked(getThemeModules().isPatternVisibleOnDrawing(this));

    tvVersion.setText(TextHideUtils.format(getString(R.string.mgs_version_app),"1.8"));
    loadBannerAds();
  }

  public void loadBannerAds() {

  }

  @OnClick(R.id.bt_share) public void shareApp() {
    // Repeated taps in quick succession are ignored, so the share chooser opens only once.
    if (ViewHideUtils.isFastDoubleClick()) return;
    // Any failure while building or starting the share chooser is caught and ignored, leaving the
    // screen unchanged.
    try {
      Intent intent = new Intent(Intent.ACTION_SEND);
      intent.setType("text/plain");
      intent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.app_name));
      String shareMessage = "\n" + getString(R.string.msg_share_app) + "\n\n";
      shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=norvodex.patternlock.lockthemes.applock\n\n";
      intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
      startActivity(Intent.createChooser(intent, getString(R.string.title_choose_one)));
    } catch (Exception e) {
    }
  }

  @OnClick({R.id.bt_rate, R.id.item_rate}) public void rateApp() {
    // Opens the store listing of the running package, taken from getPackageName(), through an
    // ACTION_VIEW intent.
    PatternLockUtils.startActivity(new Intent(Intent.ACTION_VIEW,
        Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
  }

  @OnClick(R.id.item_intruder_manager) public void openIntruderManager() {
    startActivityNowMy(MyInavderManagerActivity.class);
  }

  @OnClick(R.id.item_use_fingerprint) public void handleClickFinger() {
    // currenState is the requested new state, the opposite of what the switch shows now.
    boolean currenState = !itemUseFingerPrint.isChecked();
    // Turning fingerprint off is saved at once. Turning it on is saved only if a fingerprint is
    // ready; otherwise the confirm dialog decides.
    if(!currenState) {
      getThemeModules().saveIsUseFingerPrint(this,currenState);
    } else {
      if (MyThemeAndroidUtils.myFingerPrintStatus(this) == MyFingerPrintStatus.READY_FOR_USE) {
        currenState = true;
        getThemeModules().saveIsUseFingerPrint(this,currenState);
      } else {
        confirmOpenFingerPrintDialog();
      }
    }
    // When the dialog is shown, the switch still ends up checked here while the user chooses;
    // Cancel in the dialog unchecks it again.
    itemUseFingerPrint.setChecked(currenState);
  }

  /**
   * The dialog cannot be dismissed without a button. OK saves the preference as true before
   * opening security settings, and the next onResume clears it again if no fingerprint was
   * enrolled. Cancel saves false and unchecks the row.
   */
  public void confirmOpenFingerPrintDialog() {
    dismissNoticeDialog();
    AlertDialog.Builder builder = new AlertDialog.Builder(MyAppSettingsActivity.this);
    builder.setTitle(getString(R.string.action_use_finger_print));
    builder.setMessage(getString(R.string.msg_at_least_one_fingerprint));
    builder.setPositiveButton(getString(R.string.action_ok),
        new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {
            dialog.cancel();
            getThemeModules().saveIsUseFingerPrint(MyAppSettingsActivity.this, true);
            PatternLockUtils.openSecuritySettings(MyAppSettingsActivity.this);
          }
        });
    builder.setNegativeButton(getString(R.string.action_cancel),
        new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {
            dialog.cancel();
            itemUseFingerPrint.setChecked(false);
            getThemeModules().saveIsUseFingerPrint(MyAppSettingsActivity.this, false);
          }
        });
    builder.setCancelable(false);
    noticeDialog = builder.show();
  }

  @OnClick(R.id.item_show_system_apps) public void handleShowHideSystemApp() {
    // Flips the row and the stored value together; the value is reset to false on the next
    // onResume anyway.
    boolean currentValue = itemShowSystemApps.isChecked();
    itemShowSystemApps.setChecked(!currentValue);
    getDataManager().saveShowSystemApp(!currentValue);
  }

  @OnClick(R.id.item_ask_lock_new_app) public void handleSwitchAskingLockNewApp() {
    // Writes the inverse of the row's state, then reads it back, so the row shows what was
    // actually stored.
    getDataManager().setIsAskLockingNewApp(!itemAskLockNewApp.isChecked());
    itemAskLockNewApp.setChecked(getDataManager().isAskLockingNewApp());
  }

  @OnClick(R.id.item_enable_applock) public void handleSwitchEnableApplock() {
    enableAppLock(!itemEnableApplock.isChecked());
  }

  /**
   * Three paths. If the settings app is already locked, device admin is toggled directly. If the
   * app lock is off, only a toast appears. Otherwise usage-data access is required: with it, a
   * confirm dialog locks the settings app and then toggles admin; without it, a dialog offers to
   * open the usage-access settings.
   */
  @OnClick(R.id.item_prevent_uninstall) public void handleClickPreventUninstall() {
    if (AppLockUtils.isSettingsAppLocked()) {
      handleSettingDeviceAdmin();
    } else {
      if (!getDataManager().isAppLockEnabled()) {
        LockToastUtils.show(R.string.please_enable_applock_for_use_this_func);
      } else {
        if (ApplicationLockModules.getInstant().checkPermissions
            .isEnabledUseDataAccess(AppBaseApplication.mInstance)) {
          PatternLockUtils.showConfirmDialog(this, R.string.prevent_uninstall_request_lock_settings,
              new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                  AppLockUtils.lockSettingsApp();
                  handleSettingDeviceAdmin();
                }
              });
        } else {
          AlertDialog.Builder builder = PatternLockUtils.getConfirmDialog(getContext());
          builder.setTitle(getContext().getString(R.string.title_notice));
          builder.setMessage(getContext().getString(R.string.msg_confirm_enable_use_access_data));
          builder.setPositiveButton(R.string.action_allow, new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
              dialog.cancel();
              ViewHideUtils.startUsageAccessSettings(MyAppSettingsActivity.this);
            }
          });
          // myNavigationView.INSTANCE is passed as the cancel button's listener.
          builder.setNegativeButton(R.string.action_cancel, myNavigationView.INSTANCE);
          builder.setCancelable(false);
          builder.show();
        }
      }
    }
  }

  /**
   * Acts as a toggle. When admin is active it is removed, and the prevent-uninstall flag and row
   * are cleared in the same step. Otherwise admin is requested, and a RESULT_OK for request 100 in
   * onActivityResult turns the flag and row on.
   */
  public final void handleSettingDeviceAdmin() {
    // handle setting add/remove device admin
    if (MyPolicyManager.getInstance().isAdminActive(getContext())) {
      MyPolicyManager.getInstance().disableAdmin(getContext());
      AppLockUtils.setPreventUninstallApp(false);
      updatePreventUnInstallUi(false);
    } else {
      LockrequestDeviceAdmin();
    }
  }

  public void updatePreventUnInstallUi(boolean isWorking) {
    itemPreventUninstall.setChecked(isWorking);
  }

  @OnClick(R.id.bt_prefs) public void changePassword() {
    // Request code 173 ties the return from the theme store to the lock-service restart in
    // onActivityResult.
    startActivityForResult(new Intent(this,ThemeLockStoreActivity.class),173);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // 173 is checked before any result code, so the lock view is reset and the lock service
    // restarted as a foreground service however the theme store was left.
    if (requestCode == 173) {
      AppCheckServicesLock.resetLockView();
      ContextCompat.startForegroundService(getContext(),new Intent(getContext(),AppCheckServicesLock.class));
    } else if (resultCode == RESULT_OK && requestCode == 100) {
      AppLockUtils.setPreventUninstallApp(true);
      itemPreventUninstall.setChecked(true);
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  void showIntruderCountChooser() {
    // Any exception from showing the dialog fragment is printed and otherwise dropped.
    try {
      new AppIntruderCountChooserDialogFragment().show(getSupportFragmentManager(), "");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @OnClick(R.id.handle_set_autolock_timeout) public void handleSetAutoLockTimeOut() {
    new AutoLockTimeOutChooserDialogFragmentApp()
        .show(getSupportFragmentManager(), "AutoLockTimeOutChooserDialogFragment");
  }

  public void enableAppLock(boolean isEnable) {
    // Any earlier notice dialog is closed first, so noticeDialog always refers to the dialog
    // currently shown.
    if (noticeDialog != null && noticeDialog.isShowing()) {
      noticeDialog.dismiss();
      noticeDialog = null;
    }
    // The row follows the request at once. When disabling, it stays unchecked while the warning is
    // up, but storage changes only if Disable is pressed.
    itemEnableApplock.setChecked(isEnable);
    String msg = getString(R.string.msg_disable_app_lock_2);
    // handle enable/disable applock
    if (isEnable) {
      getDataManager().setAppLockEnable(true);
    } else {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setTitle(getString(R.string.title_warning));
      builder.setMessage(msg);
      builder.setNegativeButton(getString(R.string.action_disable), new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int id) {
          dialog.cancel();
          // Disabling also removes device admin and clears prevent-uninstall, because that feature
          // depends on the app lock being enabled.
          getDataManager().setAppLockEnable(false);
          itemEnableApplock.setChecked(false);
          MyPolicyManager.getInstance().disableAdmin(getContext());
          AppLockUtils.setPreventUninstallApp(false);
          updatePreventUnInstallUi(false);
        }
      });
      builder.setPositiveButton(getString(R.string.action_keep_it),
          new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
              dialog.cancel();
              // Keep it only restores the row; the stored value was never changed.
              itemEnableApplock.setChecked(true);
            }
          });
      builder.setCancelable(false);
      noticeDialog = builder.show();
    }
  }

  @OnClick(R.id.item_lock_incoming_call) @SuppressLint("CheckResult")
  public void lockInCommingCall() {
    // Only enabling needs READ_PHONE_STATE. Disabling writes false directly, with no permission
    // request.
    boolean isLockIncommingCall = getDataManager().isLockIncommingCall();
    if (!isLockIncommingCall) {
      RxPermissions rxPermissions = new RxPermissions((Activity) getContext());
      rxPermissions.request(Manifest.permission.READ_PHONE_STATE).subscribe(new Consumer<Boolean>() {
        @Override public void accept(Boolean granted) {
          if (granted) {
            // Because this branch runs only when the stored value was false, this saves true. The
            // row is then reread from storage.
            getDataManager().saveIsLockIncommingCall(!isLockIncommingCall);
            itemLockIncomingCall.setChecked(getDataManager().isLockIncommingCall());
          } else {
            // On denial the stored value stays false and the row is not rechecked.
            PatternLockUtils.showToast(getContext(), R.string.msg_alert_not_grant_permissions);
          }
        }
      }, DialogInterfaceConsumer.INSTANCE);
    } else {
      getDataManager().saveIsLockIncommingCall(!isLockIncommingCall);
      itemLockIncomingCall.setChecked(getDataManager().isLockIncommingCall());
    }
  }

  @OnClick(R.id.item_visible_pattern) public void visiblePattern() {
    // The row is flipped first, and its new state is what gets saved, so row and preference match.
    itemVisiblePattern.setChecked(!itemVisiblePattern.isChecked());
    boolean isCheck = itemVisiblePattern.isChecked();
    getThemeModules().setIsPatternVisibleOnDrawing(this,isCheck);
  }
}
