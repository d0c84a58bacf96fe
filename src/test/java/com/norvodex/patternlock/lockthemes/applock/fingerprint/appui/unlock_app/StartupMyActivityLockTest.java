package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.unlock_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.AppsSetupActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.splash.SplashLockScreen;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.ApplicationLockModules;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import norvodex.patternlock.lockthemes.applock.R;

/** J1: the start. */
@RunWith(RobolectricTestRunner.class)
public class StartupMyActivityLockTest {

    private static StartupMyActivityLock launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(StartupMyActivityLock.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(StartupMyActivityLock.class, launcher).setup().get();
    }

    @Test
    public void freshInstallGoesToSetupThenUnlockScreenOnceSetupFinished() {
        StartupMyActivityLock first = launch();
        assertEquals(AppsSetupActivityApp.class.getName(),
                shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());

        ApplicationLockModules.getInstant().dataManager.mPrefs.saveBoolean("IS_APP_SETUP_FINISHED", true);
        StartupMyActivityLock later = launch();
        assertFalse(later.isFinishing());
        assertEquals(View.VISIBLE, later.findViewById(R.id.view_unlock_app).getVisibility());
        assertNull(shadowOf(later).getNextStartedActivity());
    }

    @Test
    public void splashOpensSetupAfterItsDelay() {
        SplashLockScreen splash = Robolectric.buildActivity(SplashLockScreen.class).setup().get();
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(AppsSetupActivityApp.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
