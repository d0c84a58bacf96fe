/*
 * Robolectric tests that drive the lock screens through their lifecycle and key input and check
 * where each one sends the user. Before each test, two static instances are cleared, and then the
 * shared finishSetup helper sets up a password that the tests enter as 1,2,3,4. The first test
 * checks that resuming the home screen asks for the password only after the user has left the app.
 * The others check that the second-passcode confirm screen returns OK only for that passcode, and
 * that StopAppLockInMainForgeGroundActivity turns app lock off on the right password or a
 * fingerprint and then starts AppCheckServicesLock.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.unlock_app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;

import com.norvodex.lock.themes.data.preference.PreferencesThemeHelperLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.ChangeAppIcon;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.AppsSetupActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.MainActivityHomeLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.ApplicationLockModules;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.MyDataManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.AppCheckServicesLock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import static com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.unlock_app.StartupMyActivityLockTest.finishSetup;
import static com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.unlock_app.StartupMyActivityLockTest.type;
import static com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.unlock_app.StartupMyActivityLockTest.unlockView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Coming back to the app; the second password and app lock off, screens the host starts. */
@RunWith(RobolectricTestRunner.class)
public class UnlockAppCheckOnResume2ActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshSingletons() {
        // Nulling both static instances means nothing held from an earlier test in the same
        // process is reused. MyDataManager's field is set through reflection by its name
        // "instance".
        PreferencesThemeHelperLock.mInstance = null;
        ReflectionHelpers.setStaticField(MyDataManager.class, "instance", null);
    }

    /**
     * Returns the class name of the next screen the activity started, or null if there is none.
     * Robolectric removes each intent as it is read, so two calls in a row see two successive
     * starts.
     */
    private static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void comingBackAsksForThePasswordOnlyAfterLeavingTheApp() {
        finishSetup(app, 1, "1,2,3,4");
        // setup() runs create, start and resume, so the home screen is already in the foreground.
        ActivityController<MainActivityHomeLock> c = Robolectric.buildActivity(MainActivityHomeLock.class).setup();
        MainActivityHomeLock home = c.get();

        // Back from one of the app's own screens: no password.
        home.onchangeIcon(null);
        // This pause-stop-restart-resume cycle stands for coming back from ChangeAppIcon. The only
        // start queued is ChangeAppIcon itself, so the second read is null and no unlock screen
        // was started.
        c.pause().stop().restart().resume();
        assertEquals(ChangeAppIcon.class.getName(), next(home));
        assertNull(next(home));

        // Back after leaving the app: the unlock screen, which lets the user in with the password.
        c.pause().stop().restart().resume();
        Intent unlock = shadowOf(home).getNextStartedActivity();
        assertEquals(UnlockAppCheckOnResume2Activity.class.getName(), unlock.getComponent().getClassName());
        // The unlock screen is built with the exact intent home sent, so any extras home put on it
        // are present.
        Activity u = Robolectric.buildActivity(UnlockAppCheckOnResume2Activity.class, unlock).setup().get();
        // The reversed code 4,3,2,1 starts nothing. The set code 1,2,3,4 then opens
        // MainActivityHomeLock.
        type(unlockView(u), 4, 3, 2, 1);
        assertNull(next(u));
        type(unlockView(u), 1, 2, 3, 4);
        assertEquals(MainActivityHomeLock.class.getName(), next(u));
    }

    @Test
    public void secondPasscodeSetUpThenReturnsOk() {
        finishSetup(app, 1, "1,2,3,4");
        // Set as MyDataForgotPassActivity has it set: setup with EXTRA_SETUP_SECONDARY_PASSWORD, which
        // follows the main password's style and so shows the passcode pad.
        Activity s = Robolectric.buildActivity(AppsSetupActivityApp.class,
                new Intent(app, AppsSetupActivityApp.class).putExtra("EXTRA_SETUP_SECONDARY_PASSWORD", true)).setup().get();
        // Idling the main looper runs work that setup posted before the keys are clicked.
        ShadowLooper.idleMainLooper();
        // Key ids are looked up by name, for example tv_passcode_key_5. The sequence enters 5678,
        // confirms, and enters 5678 again, idling after each click so posted handlers run.
        for (String key : "5 6 7 8 confirm 5 6 7 8".split(" ")) {
            s.findViewById(app.getResources().getIdentifier("tv_passcode_key_" + key, "id", app.getPackageName())).performClick();
            ShadowLooper.idleMainLooper();
        }

        Activity a = Robolectric.buildActivity(ConfirmAllLock2ndPassActivity.class).setup().get();
        assertEquals(View.VISIBLE, unlockView(a).mPasscodeViewWithIndicator.getVisibility());
        type(unlockView(a), 1, 2, 3, 4);
        // The main password leaves the result at RESULT_CANCELED, the default. Only the second
        // passcode 5678 sets RESULT_OK.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        type(unlockView(a), 5, 6, 7, 8);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void passwordTurnsAppLockOff() {
        finishSetup(app, 1, "1,2,3,4");
        MyDataManager data = ApplicationLockModules.getInstant().dataManager;
        assertTrue(data.isAppLockEnabled());

        Activity a = Robolectric.buildActivity(StopAppLockInMainForgeGroundActivity.class).setup().get();
        // A wrong code, 9999, leaves app lock on and the screen open.
        type(unlockView(a), 9, 9, 9, 9);
        assertTrue(data.isAppLockEnabled());
        assertFalse(a.isFinishing());

        type(unlockView(a), 1, 2, 3, 4);
        assertFalse(data.isAppLockEnabled());
        assertTrue(a.isFinishing());
        // After the right code, the screen finishes and starts AppCheckServicesLock as a service.
        assertEquals(AppCheckServicesLock.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void fingerprintTurnsAppLockOffInsteadOfOpeningHome() {
        ShadowFingerprintManager reader = Shadow.extract(app.getSystemService(FingerprintManager.class));
        // Reporting fingerprint hardware and one enrolled fingerprint lets the screen offer
        // fingerprint unlock.
        reader.setIsHardwareDetected(true);
        reader.setDefaultFingerprints(1);
        // The fingerprint view keeps its state in static fields, which the launcher's tests reset.
        new StartupMyActivityLockTest().freshSingletons();
        finishSetup(app, 1, "1,2,3,4");
        MyDataManager data = ApplicationLockModules.getInstant().dataManager;

        Activity a = Robolectric.buildActivity(StopAppLockInMainForgeGroundActivity.class).setup().get();
        // Authentication succeeds on the shadow, and idling the looper delivers the callback.
        reader.authenticationSucceeds();
        ShadowLooper.idleMainLooper();
        assertFalse(data.isAppLockEnabled());
        assertTrue(a.isFinishing());
        // After a fingerprint, no screen is started, so the home screen is not opened. App lock is
        // off and the service is started, just as with the password.
        assertNull(next(a));
        assertEquals(AppCheckServicesLock.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
