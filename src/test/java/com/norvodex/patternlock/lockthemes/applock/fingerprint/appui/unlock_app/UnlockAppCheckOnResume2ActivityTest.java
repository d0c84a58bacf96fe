package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.unlock_app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.norvodex.lock.themes.data.preference.PreferencesThemeHelperLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.ChangeAppIcon;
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
import org.robolectric.util.ReflectionHelpers;

import static com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.unlock_app.StartupMyActivityLockTest.finishSetup;
import static com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.unlock_app.StartupMyActivityLockTest.type;
import static com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.unlock_app.StartupMyActivityLockTest.unlockView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J3 coming back to the app; J19 the second password and app lock off, screens the host starts. */
@RunWith(RobolectricTestRunner.class)
public class UnlockAppCheckOnResume2ActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshSingletons() {
        PreferencesThemeHelperLock.mInstance = null;
        ReflectionHelpers.setStaticField(MyDataManager.class, "instance", null);
    }

    private static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void comingBackAsksForThePasswordOnlyAfterLeavingTheApp() {
        finishSetup(app, 1, "1,2,3,4");
        ActivityController<MainActivityHomeLock> c = Robolectric.buildActivity(MainActivityHomeLock.class).setup();
        MainActivityHomeLock home = c.get();

        // Back from one of the app's own screens: no password.
        home.onchangeIcon(null);
        c.pause().stop().restart().resume();
        assertEquals(ChangeAppIcon.class.getName(), next(home));
        assertNull(next(home));

        // Back after leaving the app: the unlock screen, which lets the user in with the password.
        c.pause().stop().restart().resume();
        Intent unlock = shadowOf(home).getNextStartedActivity();
        assertEquals(UnlockAppCheckOnResume2Activity.class.getName(), unlock.getComponent().getClassName());
        Activity u = Robolectric.buildActivity(UnlockAppCheckOnResume2Activity.class, unlock).setup().get();
        type(unlockView(u), 4, 3, 2, 1);
        assertNull(next(u));
        type(unlockView(u), 1, 2, 3, 4);
        assertEquals(MainActivityHomeLock.class.getName(), next(u));
    }

    @Test
    public void secondPasswordReturnsOk() {
        finishSetup(app, 1, "1,2,3,4");
        // As setup stores the second password (EXTRA_SETUP_SECONDARY_PASSWORD) and
        // ChangePasswordThemeActivity its default passcode theme.
        PreferencesThemeHelperLock h = PreferencesThemeHelperLock.getInstance(app);
        h.editor = h.prefsTheme.edit();
        h.editor.putString("PASSWORD_2ND", "5,6,7,8");
        h.editor.putInt("CURRENT_THEME_STYLE_2ND", 1);
        h.editor.putInt("INDEX_THEME_DEFAULT_2ND", 0);
        h.editor.apply();

        Activity a = Robolectric.buildActivity(ConfirmAllLock2ndPassActivity.class).setup().get();
        type(unlockView(a), 1, 2, 3, 4);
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
        type(unlockView(a), 9, 9, 9, 9);
        assertTrue(data.isAppLockEnabled());
        assertFalse(a.isFinishing());

        type(unlockView(a), 1, 2, 3, 4);
        assertFalse(data.isAppLockEnabled());
        assertTrue(a.isFinishing());
        assertEquals(AppCheckServicesLock.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
