/*
 * Checks under Robolectric that four paths each start AppCheckServicesLock: a boot-completed
 * broadcast, a direct run of MyJobService, a LockAlarmReceiver broadcast, and the app's default
 * uncaught-exception handler through the alarm it sets. assertCheckerStarted is the shared check
 * after each trigger. The crash test swaps in a SecurityManager that turns System.exit into an
 * exception, so the handler can be watched without ending the test JVM.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.service;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.AppBaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.security.Permission;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Boot, the job, the alarm and the crash handler each start the checking service again. */
@RunWith(RobolectricTestRunner.class)
public class BootCompleteAppTest {
    /**
     * The cast makes every test in the class fail at construction if the manifest names some other
     * Application class.
     */
    private final AppBaseApplication app = (AppBaseApplication) RuntimeEnvironment.getApplication();

    private void assertCheckerStarted() {
        // Idling first runs any work the receivers posted to the main thread.
        // getNextStartedService consumes the recorded intent, so each call checks one new start,
        // and a missing start gives null, which fails on getComponent.
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AppCheckServicesLock.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void bootJobAndAlarmStartTheCheckingService() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertCheckerStarted();

        // onStartJob gets null parameters, so the job's start path has to run without reading its
        // JobParameters.
        Robolectric.buildService(MyJobService.class).create().get().onStartJob((android.app.job.JobParameters) null);
        assertCheckerStarted();

        app.sendBroadcast(new Intent(app, LockAlarmReceiver.class));
        assertCheckerStarted();

        // already running: the alarm leaves it be
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        // A RunningServiceInfo for the checker makes the shadowed ActivityManager list it as
        // running. The null result below then shows that the receiver consults that list instead
        // of starting the service every time.
        running.service = new ComponentName(app, AppCheckServicesLock.class);
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(running));
        app.sendBroadcast(new Intent(app, LockAlarmReceiver.class));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void crashHandlerSetsAnAlarmThatStartsTheCheckingService() throws Exception {
        SecurityManager before = System.getSecurityManager();
        // The no-op checkPermission lets every other check pass, including the later
        // setSecurityManager call that restores the old manager. Only checkExit is refused.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("crash"));
            fail("the handler exits the process");
        } catch (SecurityException exit) {
            // The message shows the handler called exit with status 2 after doing its work.
            assertEquals("exit 2", exit.getMessage());
        } finally {
            // Restoring in finally keeps the blocked exit from reaching later tests.
            System.setSecurityManager(before);
        }
        // Robolectric does not fire alarms on its own, so the handler's scheduled PendingIntent is
        // sent by hand to prove it leads to the checker.
        PendingIntent restart = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation;
        restart.send();
        assertCheckerStarted();
    }
}
