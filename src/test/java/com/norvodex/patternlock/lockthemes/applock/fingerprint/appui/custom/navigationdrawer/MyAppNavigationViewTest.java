/*
 * Drives each item of the home screen's drawer and checks the effect where other parts of the app
 * read it. Those places are MyDataManager preferences, Paper's default book, the theme
 * preferences, started services and activities, component enabled state and device policy. Before
 * each test the singletons and Paper's cached books are reset and butterknife's click gate is
 * reopened, so every test starts like a fresh process; afterwards the default Paper book is
 * destroyed. openHome builds MainActivityHomeLock and keeps its drawer in nav. click and press tap
 * a view or a dialog button and then idle the main looper, so posted work is done before
 * asserting.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.navigationdrawer;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.internal.DebouncingOnClickListener;

import com.afollestad.materialdialogs.DialogAction;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.norvodex.lock.themes.MyThemeModules;
import com.norvodex.lock.themes.data.preference.PreferencesThemeHelperLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings.view.AppIntruderCountChooserDialogFragment;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings.view.AutoLockTimeOutChooserDialogFragmentApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings.view.HideMySelfGuideDialogFragmentLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.MyChangeAppSecurityMailDialog;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.MainActivityHomeLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.invader.MyInavderManagerActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.unlock_app.StartupMyActivityLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.ApplicationLockModules;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.MyDataManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.AppCheckServicesLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.LockViewPhoneCallService;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.PhoneCallReceiver;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;

import io.paperdb.Paper;

import notifications.myapplock.checknotification.notificationblocker.NotificationBlockActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import norvodex.patternlock.lockthemes.applock.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings in the home screen's drawer. */
@RunWith(RobolectricTestRunner.class)
public class MyAppNavigationViewTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so a test can drive later lifecycle steps, such as pause and stop, on the same home.
     */
    private ActivityController<MainActivityHomeLock> controller;
    private MainActivityHomeLock home;
    private MyAppNavigationView nav;

    @Before
    public void newProcess() {
        // the app's singletons as a new process has them (the sandbox keeps statics between tests)
        ReflectionHelpers.setStaticField(MyDataManager.class, "instance", null);
        // PreferencesThemeHelperLock exposes its instance as a field, so it is cleared directly
        // rather than through reflection.
        PreferencesThemeHelperLock.mInstance = null;
        ((Map<?, ?>) ReflectionHelpers.getStaticField(Paper.class, "mBookMap")).clear();
        // butterknife drops clicks until the main looper runs the re-enable it posted; a test that
        // ended before that leaves them off
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @After
    public void dropPaperBook() {
        // Deletes what the test wrote to the default book, so a stored value such as the auto-lock
        // time-out is not read by the next test.
        Paper.book().destroy();
    }

    private void openHome() {
        // setup() runs the whole path to visible, so the drawer items are bound and set from
        // stored settings before any test reads them.
        controller = Robolectric.buildActivity(MainActivityHomeLock.class, new Intent(app, MainActivityHomeLock.class)).setup();
        home = controller.get();
        // nav is the drawer of this particular home; calling openHome again replaces controller,
        // home and nav together.
        nav = home.mMyNavigationView;
        idle();
    }

    private void click(int id) {
        // The id is looked up inside the drawer only, so it must belong to the drawer's layout.
        nav.findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps a button of the latest appcompat AlertDialog; the new-app prompt is a platform dialog
     * and is reached through ShadowAlertDialog instead.
     */
    private static void press(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    /**
     * Returns the first fragment of the given type in the home's support fragment manager, or null
     * when none is added; child managers of those fragments are not searched.
     */
    private <T extends Fragment> T shown(Class<T> dialog) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (dialog.isInstance(f)) return dialog.cast(f);
        }
        return null;
    }

    private static MyDataManager data() {
        return ApplicationLockModules.getInstant().dataManager;
    }

    /** The last start of the checking service, out of all services started so far. */
    private Intent lastCheckingServiceStart() {
        Intent last = null;
        // getNextStartedService consumes the record, so this finds the latest start of the
        // checking service and empties the queue too. The result is null when that service was
        // never started, and a second call sees only starts made in between.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (AppCheckServicesLock.class.getName().equals(i.getComponent().getClassName())) last = i;
        }
        return last;
    }

    @Test
    public void appLockOffStopsTheCheckingServiceAndOnStartsItAgain() {
        openHome();
        assertTrue(nav.itemEnableApplock.isChecked());
        click(R.id.item_enable_applock);
        press(DialogInterface.BUTTON_NEGATIVE); // "disable"
        assertFalse(data().isAppLockEnabled());
        assertFalse(nav.itemEnableApplock.isChecked());
        // The recorded start intent is replayed into a real service instance; with app lock off,
        // the service stops itself on its first start command.
        ServiceController<AppCheckServicesLock> service =
                Robolectric.buildService(AppCheckServicesLock.class, lastCheckingServiceStart()).create().startCommand(0, 1);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();

        // Turning it back on takes one tap and no dialog: the stored flag flips and the service is
        // started again.
        click(R.id.item_enable_applock);
        assertTrue(data().isAppLockEnabled());
        assertTrue(nav.itemEnableApplock.isChecked());
        // This time the service keeps running and posts a foreground notification.
        service = Robolectric.buildService(AppCheckServicesLock.class, lastCheckingServiceStart()).create().startCommand(0, 2);
        assertFalse(shadowOf(service.get()).isStoppedBySelf());
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        service.destroy();
    }

    @Test
    public void askToLockNewAppsListensForInstallsAndLocksTheNewAppOnYes() {
        // Setup is marked finished and overlay drawing is allowed before the home opens, so the
        // install listener runs under those stored conditions.
        data().mPrefs.saveBoolean("IS_APP_SETUP_FINISHED", true);
        ShadowSettings.setCanDrawOverlays(true);
        // A package-added broadcast carries a package: URI whose scheme-specific part is the
        // installed package name.
        Intent installed = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:org.example.chat"));
        openHome();
        assertTrue(nav.itemAskLockNewApp.isChecked());

        click(R.id.item_ask_locking_new_app);
        assertFalse(nav.itemAskLockNewApp.isChecked());
        // With the option off the broadcast must raise no prompt; getLatestAlertDialog is null
        // because no platform AlertDialog has been shown yet in this test.
        app.sendBroadcast(installed);
        idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        click(R.id.item_ask_locking_new_app);
        assertTrue(data().isAskLockingNewApp());
        app.sendBroadcast(installed);
        idle();
        android.app.AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The message is the format string filled with the package name taken from the broadcast's
        // URI.
        assertEquals(app.getString(R.string.msg_ask_lock_new_app, "org.example.chat"), shadowOf(ask).getMessage().toString());
        // Tapping yes adds the package to the locked list that MyDataManager holds.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(data().getAppsLocked().contains("org.example.chat"));
    }

    @Test
    public void lockIncomingCallsNeedsPhoneStateAndTheCallReceiverActsOnIt() {
        openHome();
        // Without READ_PHONE_STATE the first tap only requests the permission and leaves the
        // setting off.
        click(R.id.item_lock_incomming_call);
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked.requestedPermissions[0]);
        assertFalse(data().isLockIncommingCall());

        // Once the permission is granted, the same tap turns the setting on and checks the item.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        click(R.id.item_lock_incomming_call);
        assertTrue(data().isLockIncommingCall());
        assertTrue(nav.itemLockIncomingCall.isChecked());
        // lastState is static and keeps the previous call state between tests, so it is set to
        // idle to make this broadcast a fresh change from idle to ringing.
        PhoneCallReceiver.lastState = TelephonyManager.CALL_STATE_IDLE;
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
        // Advancing the clock 600 ms runs whatever the receiver posted, including a delayed start,
        // before the started services are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(LockViewPhoneCallService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        // Turning the option off needs no permission step.
        click(R.id.item_lock_incomming_call);
        assertFalse(data().isLockIncommingCall());
        assertFalse(nav.itemLockIncomingCall.isChecked());
    }

    @Test
    public void autoLockTimeOutIsStoredWhereTheLockReadsIt() {
        openHome();
        click(R.id.item_auto_lock_time_out);
        // The chooser is looked up by its tag, which is not the class name.
        AutoLockTimeOutChooserDialogFragmentApp chooser = (AutoLockTimeOutChooserDialogFragmentApp)
                home.getSupportFragmentManager().findFragmentByTag("AutoLockTimeOutChooserDialogFragment");
        // Immediate is preselected when no time-out is stored.
        assertEquals(R.id.rb_immediate, chooser.timeOutRadioGroup.getCheckedRadioButtonId());
        chooser.timeOutRadioButtons[2].performClick(); // 30 seconds
        idle();
        // Picking an option dismisses the chooser at once, with no confirm button.
        assertFalse(chooser.isAdded());

        controller.pause().stop(); // the user leaves the app: it stays unlocked for 30 s
        assertTrue(PatternLockUtils.isAppLockHasJustBeenUnlocked());
        // The choice is stored in milliseconds in Paper's default book, so 30 s reads back as
        // 30000.
        assertEquals(30000, (int) Paper.book().read("KEY_AUTO_LOCK_TIME_OUT ", 0));
    }

    @Test
    public void hideMyselfNeedsALockedAppThenHidesAndShowsTheLauncherEntry() {
        // The hide option toggles the enabled state of this launcher entry through PackageManager.
        ComponentName launcher = new ComponentName(app, StartupMyActivityLock.class);
        openHome();
        assertEquals(View.VISIBLE, nav.itemHideMyself.getVisibility());
        data().saveAppsLocked(new ArrayList<String>()); // no app locked (Settings is, by default)
        click(R.id.item_hide_myself);
        // With nothing locked the tap only shows a toast and opens no guide.
        assertEquals(app.getString(R.string.lock_at_least_1_app_to_enable_hide_my_self), ShadowToast.getTextOfLatestToast());

        data().addLocked("com.whatsapp");
        click(R.id.item_hide_myself);
        // The guide is found among the home's fragments; it is null if the tap did not open it.
        HideMySelfGuideDialogFragmentLock guide = shown(HideMySelfGuideDialogFragmentLock.class);
        // the guide ignores a tap within 500 ms of the last one: each tap comes a second later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        guide.tvOk.performClick(); // "next"
        idle();
        // After the first tap the pager is on its second page and the guide stays open; only the
        // second tap hides the icon.
        assertEquals(1, guide.viewPager.getCurrentItem());
        assertTrue(guide.isAdded());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        guide.tvOk.performClick(); // "hide now"
        idle();
        // Hiding disables the launcher component and records it under KEY_APP_ICON_IS_HIDED in the
        // data manager's prefs.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager().getComponentEnabledSetting(launcher));
        assertTrue(home.getDataManager().mPrefs.prefs.getBoolean("KEY_APP_ICON_IS_HIDED", false));
        assertTrue(nav.itemHideMyself.isChecked());

        // Showing the icon again takes one tap and no guide: the component is enabled again and
        // the item unchecked.
        click(R.id.item_hide_myself);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager().getComponentEnabledSetting(launcher));
        assertFalse(nav.itemHideMyself.isChecked());
    }

    @Test
    public void preventUninstallLocksSettingsThenTurnsDeviceAdminOnAndOff() {
        // The usage-stats app-op is set to allowed for this app before the home opens, so the flow
        // runs as if usage access were granted.
        shadowOf((AppOpsManager) app.getSystemService(AppOpsManager.class))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        DevicePolicyManager dpm = app.getSystemService(DevicePolicyManager.class);
        openHome();
        // An empty locked list means Settings is not locked, so the first tap goes through the
        // lock-Settings prompt.
        data().saveAppsLocked(new ArrayList<String>()); // Settings not locked yet
        click(R.id.item_prevent_uninstall);
        press(DialogInterface.BUTTON_POSITIVE); // agree to lock Settings
        assertTrue(AppLockUtils.isSettingsAppLocked());
        // A second, material dialog follows; its positive action starts ACTION_ADD_DEVICE_ADMIN
        // for a result.
        home.mMaterialDialog.getActionButton(DialogAction.POSITIVE).performClick();
        ShadowActivity.IntentForResult ask = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, ask.intent.getAction());
        ComponentName admin = ask.intent.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN);
        // The shadow DevicePolicyManager does not activate an admin by itself, so the test marks
        // the requested component active before returning RESULT_OK, as the system does after the
        // user accepts.
        shadowOf(dpm).setActiveAdmin(admin);
        shadowOf(home).receiveResult(ask.intent, android.app.Activity.RESULT_OK, null);
        assertTrue(nav.itemPreventUninstall.isChecked());
        assertTrue(Paper.book().read("KEY_ENABLE_PREVENT_UNINSTALL", false));

        click(R.id.item_prevent_uninstall); // Settings is locked now: straight to device admin
        // The second tap removes the admin directly and clears both the item and the stored flag.
        assertFalse(dpm.isAdminActive(admin));
        assertFalse(nav.itemPreventUninstall.isChecked());
        assertFalse(Paper.book().read("KEY_ENABLE_PREVENT_UNINSTALL", true));
    }

    @Test
    public void fingerprintNeedsAnEnrolledFingerAndVisiblePatternFlips() {
        // Hardware is reported present with no finger enrolled, so the first tap shows a dialog
        // instead of turning the option on.
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        openHome();
        click(R.id.item_use_finger_print);
        press(DialogInterface.BUTTON_NEGATIVE); // no finger enrolled: cancel
        assertFalse(nav.itemUseFingerPrint.isChecked());
        assertFalse(home.isFingerPrintEnabled());

        // With one enrolled finger the same tap turns the option on without a dialog.
        fingerprints.setDefaultFingerprints(1);
        click(R.id.item_use_finger_print);
        assertTrue(nav.itemUseFingerPrint.isChecked());
        assertTrue(home.isFingerPrintEnabled());

        // Pattern visibility starts on; one tap turns it off in the theme module's setting, where
        // the lock screen reads it.
        assertTrue(nav.itemVisiblePattern.isChecked());
        click(R.id.item_visible_pattern);
        assertFalse(nav.itemVisiblePattern.isChecked());
        assertFalse(MyThemeModules.getInstance().isPatternVisibleOnDrawing(app));
    }

    @Test
    public void intruderSelfieAsksTheCameraThenItsCountAndOpensTheManager() {
        // Camera and storage are granted up front, so the first tap turns the option on without a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openHome();
        // The manager item stays hidden until the selfie option is on.
        assertEquals(View.GONE, nav.itemIntruderManager.getVisibility());
        click(R.id.item_intruder_selfie);
        assertTrue(nav.itemIntruderSelfie.isChecked());
        assertEquals(View.VISIBLE, nav.itemIntruderManager.getVisibility());
        // The count chooser opens on a delayed post; 300 ms of looper time lets it be added before
        // shown looks for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        AppIntruderCountChooserDialogFragment count = shown(AppIntruderCountChooserDialogFragment.class);
        // The preselected button matches the default of 3 that the preference read below falls
        // back to.
        assertEquals(R.id.rb_3, count.radioGroup.getCheckedRadioButtonId());
        count.radioButtons[3].performClick(); // 5 wrong tries
        // The picked count is written to the theme preferences at once, with no confirm step.
        assertEquals(5, PreferencesThemeHelperLock.getInstance(app).prefsTheme.getInt("KEY_COUNT_TO_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", 3));
        assertTrue(PreferencesThemeHelperLock.getInstance(app).prefsTheme.getBoolean("ENABLE_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", false));

        click(R.id.item_intruder_manager);
        assertEquals(MyInavderManagerActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        openHome(); // a later visit: the new drawer shows the stored setting
        assertTrue(nav.itemIntruderSelfie.isChecked());
        // A tap on the new home's drawer turns the option off, clears the flag and hides the
        // manager item again.
        click(R.id.item_intruder_selfie);
        assertFalse(PreferencesThemeHelperLock.getInstance(app).prefsTheme.getBoolean("ENABLE_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", true));
        assertEquals(View.GONE, nav.itemIntruderManager.getVisibility());
    }

    @Test
    public void securityMailIsCheckedAndStoredWhereForgotPasswordReadsIt() {
        openHome();
        click(R.id.item_change_security_mail);
        MyChangeAppSecurityMailDialog dialog = (MyChangeAppSecurityMailDialog)
                home.getSupportFragmentManager().findFragmentByTag("ChangeSecurityMailDialog");
        // A value that is not in mail form is refused with a toast, and no restore mail is stored.
        dialog.edtContent.setText("not a mail");
        dialog.btnRight.performClick();
        assertEquals(app.getString(R.string.msg_email_incorrect_format), ShadowToast.getTextOfLatestToast());
        assertEquals("", MyThemeModules.getInstance().getRestoreEmail(app));

        dialog.edtContent.setText("me@example.org");
        idle();
        dialog.btnRight.performClick();
        idle();
        // The mail is checked in MyThemeModules, the store the forgot-password path reads, rather
        // than in the dialog; a valid save also dismisses the dialog.
        assertEquals("me@example.org", MyThemeModules.getInstance().getRestoreEmail(app));
        assertFalse(dialog.isAdded());
    }

    @Test
    public void blockNotificationsOpensItsScreenFromTheDrawerAndTheHomeTile() {
        openHome();
        click(R.id.item_block_notification);
        // The drawer starts the screen through the application context, so it is recorded on
        // shadowOf(app); the home tile below starts it from the activity, so it is read from
        // shadowOf(home).
        assertEquals(NotificationBlockActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // laymain is static; its first child holds the tile buttons, and the one whose text
        // matches the block-notification label is clicked.
        ViewGroup tiles = (ViewGroup) MainActivityHomeLock.laymain.getChildAt(0);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            Button tile = (Button) tiles.getChildAt(i);
            if (tile.getText().toString().equals(app.getString(R.string.home_block_notification))) tile.performClick();
        }
        assertEquals(NotificationBlockActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareRateAndProOpenTheChooserAndTheStorePages() {
        openHome();
        click(R.id.item_share);
        // Share starts a chooser whose wrapped send intent has text containing a store details
        // link for this package.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + app.getPackageName()));
        // Rate and pro open store pages by URI, one for this package and one for the pro package.
        click(R.id.item_rate);
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageName()),
                shadowOf(app).getNextStartedActivity().getData());
        click(R.id.item_getpro);
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=norvodex.patternlock.lockthemes.applockpro"),
                shadowOf(app).getNextStartedActivity().getData());
    }
}
