/*
 * Implements the main screen's navigation drawer as a settings panel. initViews casts the host to
 * MainActivityHomeLock, builds a settings presenter and helper that point at each other, and loads
 * each drawer item's checked state and visibility from the data manager, theme modules, preference
 * helper and device admin state. onViewClicked routes each listed item tap: toggles flip their
 * item, store the new value and sometimes ask for runtime permissions, while other items open
 * activities, dialogs or share and store intents. Turning app lock on or off goes through
 * enableAppLock; turning it off needs a confirmation dialog that stops the lock service and undoes
 * device admin and icon hiding. A static field keeps the most recently constructed instance for
 * delayed callbacks.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.navigationdrawer;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.norvodex.lock.themes.MyThemeModules;
import com.norvodex.lock.themes.data.preference.PreferencesThemeHelperLock;
import com.norvodex.lock.themes.utils.MyFingerPrintStatus;
import com.norvodex.lock.themes.utils.MyThemeAndroidUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.AppBaseApplication;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.dialog.AppBaseDialogFragment;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings.checkpreventuninstall.MyPolicyManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings.model.LockSettingsHelperApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings.presenter.LockSettingsPresenterApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings.view.AppIntruderCountChooserDialogFragment;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings.view.AppSettingsMvpView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings.view.AutoLockTimeOutChooserDialogFragmentApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings.view.HideMySelfGuideDialogFragmentLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.BaseCustomViewApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.MyChangeAppSecurityMailDialog;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.ChangeAppIcon;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.MainActivityHomeLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.invader.MyInavderManagerActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.ApplicationLockModules;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.MyDataManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.datahide.LockPicturesDir.LockPictures;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.datahide.LockVideosDir.LockVideos;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.AppCheckServicesLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.LockToastUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.TextHideUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.ViewHideUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.utility.DebugLog;

import notifications.myapplock.checknotification.notificationblocker.NotificationBlockActivity;

import norvodex.patternlock.lockthemes.applock.R;

import unnamed.Utils2;

/**
 * initViews makes this view the presenter's mvpView, so the overridden changePassword,
 * changeSecurityMail and enableAppLock are the view-side actions that the settings screen's
 * contract requires.
 */
public class MyAppNavigationView extends BaseCustomViewApp implements AppSettingsMvpView {
    /**
     * Holds the last instance built. Each constructor call replaces it, and the delayed intruder
     * dialog and the share item read the activity or resources through it.
     */
    public static MyAppNavigationView context1;
    /**
     * Null until initViews runs. Every click branch and dialog callback dereferences it, so the
     * drawer must be initialised before it is shown.
     */
    public MainActivityHomeLock mainActivity;
    /**
     * Taken from the singleton in initViews. Most click branches call dataManager() again instead,
     * which reads the same singleton field at click time.
     */
    public MyDataManager mDataManager;

    @BindView(R.id.item_ask_locking_new_app)
    public AppNavigationItem itemAskLockNewApp;

    @BindView(R.id.item_auto_lock_time_out)
    public AppNavigationItem itemAutoLockTimeOut;

    @BindView(R.id.item_enable_applock)
    public AppNavigationItem itemEnableApplock;

    @BindView(R.id.item_hide_myself)
    public AppNavigationItem itemHideMyself;

    @BindView(R.id.item_intruder_manager)
    public AppNavigationItem itemIntruderManager;

    @BindView(R.id.item_intruder_selfie)
    public AppNavigationItem itemIntruderSelfie;

    @BindView(R.id.item_lock_incomming_call)
    public AppNavigationItem itemLockIncomingCall;

    @BindView(R.id.item_prevent_uninstall)
    public AppNavigationItem itemPreventUninstall;

    @BindView(R.id.item_rate)
    public AppNavigationItem itemRate;

    @BindView(R.id.item_show_system_apps)
    public AppNavigationItem itemShowSystemApps;

    @BindView(R.id.item_use_finger_print)
    public AppNavigationItem itemUseFingerPrint;

    @BindView(R.id.item_visible_pattern)
    public AppNavigationItem itemVisiblePattern;

    @BindView(R.id.tv_version)
    public TextView tvVersion;

    @BindView(R.id.scrollView)
    public ScrollView scrollView;
    /**
     * The helper is built from the host activity in initViews. The presenter's disable call in
     * enableAppLock goes through it.
     */
    public LockSettingsHelperApp mSettingHelper;
    public LockSettingsPresenterApp mSettingPresenter;
    /**
     * Holds the one confirmation dialog currently shown, for fingerprint or app lock. Both paths
     * dismiss and clear the old dialog before showing a new one, so two never stack.
     */
    public AlertDialog mConfirmActionDialog;

    public MyAppNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This assignment to the static field is what makes context1 point at the drawer that was
        // created most recently.
        this.context1 = this;
    }

    @Override
    public int getLayoutResource() {
        // Supplies the layout whose view ids the @BindView fields and the @OnClick list refer to.
        // Each of those ids must exist in it.
        return R.layout.layout_navigation_view;
    }

    @Override
    public void initViews() {
        // Throws ClassCastException if the view is inflated in any activity other than
        // MainActivityHomeLock.
        mainActivity = (MainActivityHomeLock) getContext();

        scrollView.setVerticalScrollBarEnabled(false);

        // The presenter gets this view as its mvpView and the helper as its settings source. The
        // helper's networkConnectResult callback points back at the presenter.
        mSettingPresenter = new LockSettingsPresenterApp();
        mSettingPresenter.mvpView = this;
        mSettingHelper = new LockSettingsHelperApp(mainActivity);
        mSettingPresenter.mSettingsHelper = mSettingHelper;
        mSettingHelper.networkConnectResult = mSettingPresenter;
        mSettingPresenter.mSettingsHelper = mSettingHelper;
        mSettingHelper.networkConnectResult = mSettingPresenter;

        mDataManager = dataManager();
        itemEnableApplock.setChecked(mDataManager.isAppLockEnabled());
        // Forces these four items visible whatever their layout default is. The incoming-call item
        // is hidden again a few lines below.
        ViewHideUtils.setVisibility(View.VISIBLE, itemAskLockNewApp, itemLockIncomingCall,
                itemEnableApplock, itemAutoLockTimeOut);
        itemAskLockNewApp.setChecked(mDataManager.isAskLockingNewApp());
        itemUseFingerPrint.setChecked(mainActivity.getThemeModules().isEnableUseFingerPrint(mainActivity));
        itemLockIncomingCall.setChecked(mDataManager.isLockIncommingCall());
        itemLockIncomingCall.setVisibility(View.GONE);
        // The hide-myself checkbox mirrors the stored icon-hidden flag, which counts as false when
        // the key was never written.
        refreshUiItemHideMySelf(mainActivity.getDataManager().mPrefs.prefs.getBoolean("KEY_APP_ICON_IS_HIDED", false));
        // Each initialisation stores false for the show-system-apps flag and hides its item, so
        // from here that flag always starts out off.
        dataManager().mPrefs.saveBoolean("KEY_SHOW_SYSTEM_APP", false);
        itemShowSystemApps.setVisibility(View.GONE);
        itemPreventUninstall.setVisibility(GONE);
        itemPreventUninstall.setVisibility(VISIBLE);
        // The prevent-uninstall switch follows the live device admin state, and AppLockUtils' flag
        // is synced to it. If admin was revoked elsewhere, the switch shows off on the next init.
        boolean adminActive = MyPolicyManager.getInstance().isAdminActive(getContext());
        AppLockUtils.setPreventUninstallApp(adminActive);
        itemPreventUninstall.setChecked(adminActive);
        updateIntruderManagerStatus();
        itemRate.setVisibility(VISIBLE);

        // Turn the fingerprint option off if the sensor is not ready for use
        if (MyThemeAndroidUtils.myFingerPrintStatus(mainActivity)
                != MyFingerPrintStatus.READY_FOR_USE) {
            // Writes only when the stored flag is on, so a device without a usable sensor ends up
            // with the flag stored false.
            if(mainActivity.getThemeModules().isEnableUseFingerPrint(mainActivity)) {
                itemUseFingerPrint.setChecked(false);
                mainActivity.getThemeModules().saveIsUseFingerPrint(mainActivity, false);
            }
        }
        // An unsupported sensor hides the item. Otherwise the checkbox is read again after the
        // reset above: a sensor with no enrolled finger shows up visible but unchecked.
        if(MyThemeAndroidUtils.myFingerPrintStatus(mainActivity)  == MyFingerPrintStatus.NOT_SUPPORT) {
            itemUseFingerPrint.setVisibility(GONE);
        }
        else {
            itemUseFingerPrint.setVisibility(VISIBLE);
            itemUseFingerPrint.setChecked(mainActivity.getThemeModules().isEnableUseFingerPrint(mainActivity));
        }

        // The visible-pattern option appears only when the current theme type is 0. Its checkbox
        // shows whether the pattern line is drawn while the user traces it.
        itemVisiblePattern.setVisibility(mainActivity.getThemeModules().getCurrentTypeTheme(mainActivity) == 0 ? VISIBLE : GONE);
        itemVisiblePattern.setChecked(mainActivity.getThemeModules().isPatternVisibleOnDrawing(mainActivity));

        // Fills the version label by formatting the localized version string with a fixed version
        // text.
        tvVersion.setText(TextHideUtils.format(mainActivity.getString(R.string.mgs_version_app), "1.4"));
    }

    @Override
    public void loadBannerAdds() {

    }

    /**
     * Reads the shared data manager from the ApplicationLockModules singleton on every call, so it
     * returns whatever instance that field holds at that moment.
     */
    public final MyDataManager dataManager() {
        return ApplicationLockModules.getInstant().dataManager;
    }

    private void setVisiblePatternDrawing(boolean visible) {
        // Stores the pattern-visibility choice in the theme modules. The click handler flips the
        // checkbox first and passes the new checked value here.
        mainActivity.getThemeModules().setIsPatternVisibleOnDrawing(mainActivity, visible);
    }

    @OnClick({R.id.item_ask_locking_new_app,
            R.id.item_enable_applock,
            R.id.item_lock_incomming_call,
            R.id.item_auto_lock_time_out,
            R.id.item_hide_myself,
            R.id.item_change_pass,
            R.id.item_change_security_mail,
            R.id.item_change_icon,
            R.id.item_block_notification,
            R.id.item_prevent_uninstall,
            R.id.item_share,
            R.id.item_getpro,
            R.id.item_rate,
            R.id.item_private_photo,
            R.id.item_private_video,
            R.id.item_use_finger_print,
            R.id.item_intruder_selfie,
            R.id.item_intruder_manager,
            R.id.item_visible_pattern,
            R.id.item_show_system_apps})
    public void onViewClicked(View view) {
        // Most toggles work out the requested state by inverting the item's current checked state.
        // They then either store it directly or store it only after a permission or confirmation
        // step succeeds.
        switch (view.getId()) {
            case R.id.item_use_finger_print:
                // isEnable is the state the user asked for. For example, tapping while the item is
                // unchecked gives true.
                boolean isEnable = !itemUseFingerPrint.isChecked();
                boolean fingerPrintFlag = false;
                MyThemeModules modules = null;
                MainActivityHomeLock context = null;
                // Turning the option off needs no check, so false is stored through the modules
                // below.
                if (!isEnable) {
                    modules = mainActivity.getThemeModules();
                    fingerPrintFlag = false;
                    context = mainActivity;
                } else {
                    // Turning it on is stored right away only when the sensor reports
                    // READY_FOR_USE. Any other status leaves modules null and asks the user
                    // through a dialog.
                    switch (MyThemeAndroidUtils.myFingerPrintStatus(mainActivity)) {
                        case READY_FOR_USE:
                            modules = mainActivity.getThemeModules();
                            fingerPrintFlag = true;
                            context = mainActivity;
                            break;
                        default:
                            if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
                                mConfirmActionDialog.dismiss();
                                mConfirmActionDialog = null;
                            }
                            final AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
                            builder.setTitle(mainActivity.getString(R.string.action_use_finger_print));
                            builder.setMessage(mainActivity.getString(R.string.msg_at_least_one_fingerprint));
                            builder.setPositiveButton(mainActivity.getString(R.string.action_ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    // OK stores true before any finger is enrolled and opens the
                                    // system security settings. If the sensor is still not ready
                                    // at the next initViews, that code stores false again.
                                    mainActivity.getThemeModules().saveIsUseFingerPrint(mainActivity, true);
                                    PatternLockUtils.openSecuritySettings(mainActivity);
                                }
                            });
                            builder.setNegativeButton(mainActivity.getString(R.string.action_cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    // Cancel undoes the visual check and stores false, so the
                                    // stored flag and the item agree.
                                    itemUseFingerPrint.setChecked(false);
                                    mainActivity.getThemeModules().saveIsUseFingerPrint(mainActivity, false);
                                }
                            });
                            // With cancel disabled, the user has to press one of the two buttons,
                            // so one of them always settles the stored flag.
                            builder.setCancelable(false);
                            mConfirmActionDialog = builder.show();
                            // Leaves the item checked while the dialog is open. Cancel unchecks it
                            // again, and OK leaves it checked.
                            itemUseFingerPrint.setChecked(isEnable);
                            break;
                    }
                }
                // The dialog buttons store the choice themselves when a fingerprint still has to be enrolled
                if (modules != null) {
                    modules.saveIsUseFingerPrint(context, fingerPrintFlag);
                }
                itemUseFingerPrint.setChecked(isEnable);
                break;
            case R.id.item_intruder_selfie:
                // On/Off Intruder Selfie
                final boolean selfieEnabled = !itemIntruderSelfie.isChecked();
                if (selfieEnabled) {
                    // Enabling asks for storage and camera access. RxPermissions' request emits
                    // one boolean, which is true only when both permissions are granted.
                    RxPermissions rxPermissions = new RxPermissions((Activity) getContext());
                    rxPermissions.request(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA)
                            .subscribe(granted -> {
                                if (granted) {
                                    // The preference and the checkbox change only after the grant,
                                    // so a refusal leaves selfies off and just shows the toast.
                                    PreferencesThemeHelperLock.getInstance(getContext()).saveBoolean(
                                            "ENABLE_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", selfieEnabled);
                                    itemIntruderSelfie.setChecked(selfieEnabled);
                                    updateIntruderManagerStatus();

                                    // Opens the intruder count chooser 250 ms after the grant,
                                    // using the static instance's activity. Any exception from
                                    // showing the fragment is printed instead of crashing the
                                    // click.
                                    new Handler().postDelayed(() -> {
                                        try {
                                            new AppIntruderCountChooserDialogFragment()
                                                    .show(context1.mainActivity.getSupportFragmentManager(), "");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }, 250);

                                } else {
                                    PatternLockUtils.showToast(getContext(), R.string.msg_alert_not_grant_permissions);
                                }
                            }, NavigationConsumer.INSTANCE);
                } else {
                    // Turning selfies off needs no permission. The stored flag is cleared, and
                    // updateIntruderManagerStatus then hides the intruder manager item.
                    PreferencesThemeHelperLock.getInstance(getContext()).saveBoolean(
                            "ENABLE_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", selfieEnabled);
                    itemIntruderSelfie.setChecked(selfieEnabled);
                    updateIntruderManagerStatus();
                }
                break;
            case R.id.item_intruder_manager:
                // Open Intruder Manager
                mainActivity.startActivityNowMy(MyInavderManagerActivity.class);
                break;
            case R.id.item_change_pass:
                changePassword();
                break;
            case R.id.item_change_security_mail:
                changeSecurityMail();
                break;
            case R.id.item_enable_applock:
                // Passes the requested state, the inverse of the current check. Disabling goes
                // through a confirmation dialog, while enabling is applied at once.
                enableAppLock(!itemEnableApplock.isChecked());
                break;
            case R.id.item_change_icon:
                // Change App Icon
                mainActivity.toActivityNow(ChangeAppIcon.class);
                break;
            case R.id.item_private_photo:
                // Open Private Photo
                mainActivity.toActivityNow(LockPictures.class);
                break;
            case R.id.item_private_video:
                // Open Private Video
                mainActivity.toActivityNow(LockVideos.class);
                break;
            case R.id.item_block_notification:
                // Block Notification
                PatternLockUtils.startActivity(new Intent(mainActivity, NotificationBlockActivity.class));
                break;
            case R.id.item_ask_locking_new_app:
                //enable/disable ask locking new apps
                dataManager().setIsAskLockingNewApp(!itemAskLockNewApp.isChecked());
                itemAskLockNewApp.setChecked(dataManager().isAskLockingNewApp());
                AppLockUtils.checkAndRegisterReceiverNewAppInstalled(getContext());
                break;
            case R.id.item_lock_incomming_call:
                // On/Off Lock Incoming Call
                final boolean isLockIncommingCall = dataManager().isLockIncommingCall();
                if (!isLockIncommingCall) {
                    RxPermissions incomingPermission = new RxPermissions((Activity) getContext());
                    incomingPermission.request(Manifest.permission.READ_PHONE_STATE)
                            .subscribe(granted -> {
                                if (granted) {
                                    // Saves the inverse of the value read before the request, and
                                    // then updates the checkbox by reading the stored flag again.
                                    dataManager().saveIsLockIncommingCall(!isLockIncommingCall);
                                    itemLockIncomingCall.setChecked(dataManager().isLockIncommingCall());
                                } else {
                                    PatternLockUtils.showToast(getContext(), R.string.msg_alert_not_grant_permissions);
                                }
                            }, IncomingCallConsumer.INSTANCE);
                } else {
                    dataManager().saveIsLockIncommingCall(!isLockIncommingCall);
                    itemLockIncomingCall.setChecked(dataManager().isLockIncommingCall());
                }
                break;

            case R.id.item_auto_lock_time_out:
                AutoLockTimeOutChooserDialogFragmentApp dialogFragment = new AutoLockTimeOutChooserDialogFragmentApp();
                // The chooser dialog is shown under a fixed tag through the activity's fragment
                // manager.
                dialogFragment.show(mainActivity.getSupportFragmentManager(), "AutoLockTimeOutChooserDialogFragment");
                break;
            case R.id.item_hide_myself:
                // While the icon is hidden, a tap shows it again straight away with no
                // confirmation, and clears the stored flag and the checkbox.
                if (mainActivity.getDataManager().mPrefs.prefs.getBoolean("KEY_APP_ICON_IS_HIDED", false)) {
                    refreshUiItemHideMySelf(false);
                    mainActivity.getDataManager().mPrefs.saveBoolean("KEY_APP_ICON_IS_HIDED", false);
                    LockToastUtils.show(R.string.app_icon_will_be_shown);
                    PatternLockUtils.setAppIconVisibility(mainActivity, true);
                } else {

                    // Hiding the icon needs at least one locked app. With zero locked apps, only a
                    // toast appears and nothing changes.
                    if (mainActivity.getDataManager().getAppsLocked().size() != 0) {
                        HideMySelfGuideDialogFragmentLock hideMySelfDialog = new HideMySelfGuideDialogFragmentLock();
                        hideMySelfDialog.dialogListener = new AppBaseDialogFragment.DialogListener() {

                        };
                        hideMySelfDialog.show(mainActivity.getSupportFragmentManager(), "");
                    } else {
                        LockToastUtils.show(R.string.lock_at_least_1_app_to_enable_hide_my_self);
                    }
                }
                break;
            case R.id.item_prevent_uninstall:
                // If the Settings app is already locked, a tap only switches device admin. If not,
                // app lock must be on and usage access granted before the user is asked to lock
                // Settings.
                if (!AppLockUtils.isSettingsAppLocked()) {
                    if (dataManager().isAppLockEnabled()) {
                        if (ApplicationLockModules.getInstant().checkPermissions.isEnabledUseDataAccess(AppBaseApplication.mInstance)) {
                            // Confirming locks the Settings app first and then switches device
                            // admin on or off.
                            PatternLockUtils.showConfirmDialog(mainActivity, R.string.prevent_uninstall_request_lock_settings, (dialog, which) -> {
                                AppLockUtils.lockSettingsApp();
                                handleSettingDeviceAdmin();
                            });
                        } else {
                            // Without usage access, this dialog only sends the user to the usage
                            // access settings screen. Prevent-uninstall stays unchanged until they
                            // tap the item again.
                            AlertDialog.Builder alertDialog = PatternLockUtils.getConfirmDialog(getContext());
                            alertDialog.setTitle(getContext().getString(R.string.title_notice));
                            alertDialog.setMessage(getContext().getString(R.string.msg_confirm_enable_use_access_data));
                            alertDialog.setPositiveButton(R.string.action_allow, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    ViewHideUtils.startUsageAccessSettings(mainActivity);
                                }
                            });
                            alertDialog.setNegativeButton(R.string.action_cancel, myNavigationView.INSTANCE);
                            alertDialog.setCancelable(false);
                            alertDialog.show();
                        }

                    } else {
                        LockToastUtils.show(R.string.please_enable_applock_for_use_this_func);
                    }
                } else {
                    handleSettingDeviceAdmin();
                }
                break;
            case R.id.item_share:
                // Builds a plain-text share: the app name is the subject, and the body is the
                // share message followed by the store listing link for this package.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, context1.getResources().getString(R.string.app_name));
                String shareMessage = "\n" + context1.getResources().getString(R.string.msg_share_app) + "\n\n";
                shareMessage = Utils2.newBuilderWithPair(shareMessage, "https://play.google.com/store/apps/details?id=")
                        .append(mainActivity.getPackageName()).append("\n\n")
                        .toString();
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                PatternLockUtils.startActivity(Intent.createChooser(shareIntent, context1.getResources().getString(R.string.title_choose_one)));
                break;

            case R.id.item_rate:
                Intent intentRatePackage = new Intent(Intent.ACTION_VIEW);
                // Opens the store listing for this app's own package name with a VIEW intent.
                intentRatePackage.setData(Uri.parse(Utils2.newBuilder("https://play.google.com/store/apps/details?id=").append(mainActivity.getPackageName()).toString()));
                PatternLockUtils.startActivity(intentRatePackage);
                break;
            case R.id.item_getpro:
                Intent intentPackage = new Intent(Intent.ACTION_VIEW);
                // Opens the store listing of a separate package with a fixed id, not this app's
                // own.
                intentPackage.setData(Uri.parse("https://play.google.com/store/apps/details?id=norvodex.patternlock.lockthemes.applockpro"));
                PatternLockUtils.startActivity(intentPackage);
                break;
            case R.id.item_show_system_apps:
                // Flips the checkbox, stores the new value, and has the activity rebuild its app
                // list using it.
                final boolean show = itemShowSystemApps.isChecked();
                itemShowSystemApps.setChecked(!show);
                mainActivity.getDataManager().mPrefs.saveBoolean("KEY_SHOW_SYSTEM_APP", !show);
                mainActivity.reloadListApps();
                break;
            case R.id.item_visible_pattern:
                // The checkbox is flipped first, so the value stored next is the state after the
                // tap.
                itemVisiblePattern.setChecked(!itemVisiblePattern.isChecked());
                setVisiblePatternDrawing(itemVisiblePattern.isChecked());
                break;
        }
    }

    /**
     * The intruder selfie switch shows the stored setting, and the intruder manager item shows
     * only while intruder selfies are enabled; the preference defaults to false.
     */
    public final void updateIntruderManagerStatus() {
        PreferencesThemeHelperLock prefs = PreferencesThemeHelperLock.getInstance(getContext());
        boolean isEnable = prefs.prefsTheme.getBoolean("ENABLE_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", false);
        DebugLog.loge("isEnable: " + isEnable);
        itemIntruderSelfie.setChecked(isEnable);
        if (isEnable) {
            itemIntruderManager.setVisibility(View.VISIBLE);
        } else {
            itemIntruderManager.setVisibility(View.GONE);
        }
    }

    @Override
    public void changePassword() {
        // Hands off to the activity's flow for changing the lock type and password.
        mainActivity.startChangeTypeLock();
    }

    @Override
    public void changeSecurityMail() {
        // Passes the current restore email under the CUR_EMAILS argument key, so the dialog
        // receives it when it is created.
        String restoreEmail = mainActivity.getThemeModules().getRestoreEmail(mainActivity);
        MyChangeAppSecurityMailDialog dialog = new MyChangeAppSecurityMailDialog();
        Bundle bundle = new Bundle();
        bundle.putString("CUR_EMAILS", restoreEmail);
        dialog.setArguments(bundle);
        ViewHideUtils.showDialogFragment(mainActivity, dialog, "ChangeSecurityMailDialog");
    }

    /**
     * Stores the security mail confirmed in the change-mail dialog, the same way that dialog does
     * when no host listens.
     */
    public void saveRestoreEmail(String email) {
        mainActivity.getThemeModules().saveRestoreEmail(mainActivity, email);
        LockToastUtils.show(R.string.msg_success);
    }

    /**
     * Sets the checkbox: checked while the launcher icon is hidden.
     */
    public void refreshUiItemHideMySelf(boolean show) {
        itemHideMyself.setChecked(show);
    }

    public void disableDeviceAdmin() {
        // Removes device admin, clears AppLockUtils' prevent-uninstall flag and unchecks the item.
        // It is called when admin is switched off and when app lock is disabled.
        MyPolicyManager.getInstance().disableAdmin(getContext());
        AppLockUtils.setPreventUninstallApp(false);
        itemPreventUninstall.setChecked(false);
    }

    public final void handleSettingDeviceAdmin() {
        // Works as a toggle: active admin is removed at once, while inactive admin makes the
        // activity start the admin request. This view leaves the switch unchanged for activation,
        // and initViews reads the real state again.
        if (MyPolicyManager.getInstance().isAdminActive(getContext())) {
            disableDeviceAdmin();
        } else {
            mainActivity.LockrequestDeviceAdmin();
        }
    }

    @Override
    public void enableAppLock(final boolean enable) {
        // Dismisses any earlier confirmation so this request owns mConfirmActionDialog.
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }
        // The item shows the requested state at once. When disabling, Keep it puts the check back
        // to true, and Disable sets it false.
        itemEnableApplock.setChecked(enable);
        final String warningForAction = mainActivity.getString(R.string.msg_disable_app_lock_2);
        if (!enable) {

            String message = warningForAction;
            // When the icon is hidden, the warning gets an extra line because disabling also shows
            // the icon again.
            if (mainActivity.getDataManager().mPrefs.prefs.getBoolean("KEY_APP_ICON_IS_HIDED", false)) {
                message = Utils2.newBuilderWithPair(warningForAction, "\n")
                        .append(mainActivity.getString(R.string.confirm_disable_applock_hide_myself))
                        .toString();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
            builder.setTitle(mainActivity.getString(R.string.title_warning));
            builder.setMessage(message);
            // Disable is the negative button. It clears the setting through the presenter and
            // sends the lock service a stop action. It then removes device admin, shows the icon
            // again if hidden, and reloads the activity's data.
            builder.setNegativeButton(mainActivity.getString(R.string.action_disable), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    mSettingPresenter.setEnableAppLock(false);
                    itemEnableApplock.setChecked(false);
                    Intent intent = new Intent(mainActivity, AppCheckServicesLock.class);
                    intent.setAction("ACTION_STOP_FOREGROUND_SERVICE");
                    // The stop action is delivered through ContextCompat.startForegroundService,
                    // which uses startForegroundService on API 26 and higher.
                    ContextCompat.startForegroundService(mainActivity, intent);
                    disableDeviceAdmin();

                    if (mainActivity.getDataManager().mPrefs.prefs.getBoolean("KEY_APP_ICON_IS_HIDED", false)) {
                        refreshUiItemHideMySelf(false);
                        mainActivity.getDataManager().mPrefs.saveBoolean("KEY_APP_ICON_IS_HIDED", false);
                        LockToastUtils.show(R.string.app_icon_will_be_shown);
                        PatternLockUtils.setAppIconVisibility(mainActivity, true);
                    }
                    mainActivity.reloadData();
                }
            });
            builder.setPositiveButton(mainActivity.getString(R.string.action_keep_it), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    itemEnableApplock.setChecked(true);
                }
            });
            // The dialog can't be cancelled, so the switch stays checked until Disable or Keep it
            // settles it.
            builder.setCancelable(false);
            mConfirmActionDialog = builder.show();

        } else {
            // Enabling writes the flag directly with no confirmation, starts the lock service, and
            // reloads the activity's data 200 ms later.
            mDataManager.mPrefs.saveBoolean("ENABLE_APP_LOCK", enable);
            AppCheckServicesLock.startMy(mainActivity);
            new Handler().postDelayed(() -> mainActivity.reloadData(), 200);
        }
    }
}
