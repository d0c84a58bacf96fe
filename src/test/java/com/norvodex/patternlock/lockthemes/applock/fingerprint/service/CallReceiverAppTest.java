/*
 * Drives the app's phone-state receiver with broadcasts and checks four things. A ringing call
 * starts LockViewPhoneCallService only once the incoming-call setting is saved. The service adds a
 * single popup to the window manager, with the open-app button hidden and the open and forgot
 * actions disabled. Off-hook leaves the service running, and idle stops it. phone is the only way
 * events go in. The resets and settings at the top of the test must come before the first
 * broadcast.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.service;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;

import com.norvodex.lock.themes.MyThemeModules;
import com.norvodex.lock.themes.data.preference.PreferencesThemeHelperLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.MyDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import norvodex.patternlock.lockthemes.applock.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CallReceiverAppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void phone(String state) {
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "5550100"));
        // Advancing the main looper by 500 ms also runs work the receiver posts with a delay up to
        // that long, so the assertions see its effects.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    @Test
    public void ringingCallIsCoveredWhileTheSettingIsOn() throws Exception {
        // The app's singletons and cached overlay outlive each test's Application: drop them.
        Field instance = MyDataManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        PreferencesThemeHelperLock.mInstance = null;
        AppCheckServicesLock.resetLockView();
        // Settings.canDrawOverlays then reports true to the code under test.
        ShadowSettings.setCanDrawOverlays(true);
        MyThemeModules.getInstance().setCurrentTypeTheme(app, 1);
        // An unlock value is stored under UNLOCK_PASSWORD before any lock view is built.
        PreferencesThemeHelperLock.getInstance(app).prefsTheme.edit().putString("UNLOCK_PASSWORD", "1,2,3,4").apply();

        // Before the setting is saved, a full ring-to-idle cycle must start no service at all.
        phone(TelephonyManager.EXTRA_STATE_RINGING);
        phone(TelephonyManager.EXTRA_STATE_IDLE);
        assertNull(shadowOf(app).getNextStartedService());

        MyDataManager.getInstance(app).saveIsLockIncommingCall(true);
        phone(TelephonyManager.EXTRA_STATE_RINGING);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LockViewPhoneCallService.class.getName(), started.getComponent().getClassName());
        // The service is built with the intent the receiver sent and started with flags 0 and
        // startId 1, so onStartCommand sees the same extras as on a device.
        LockViewPhoneCallService lock = Robolectric.buildService(LockViewPhoneCallService.class, started).create().startCommand(0, 1).get();
        // 250 ms lets any popup work the service posted finish before the window list is read.
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        // Exactly one view, the service's own popup, is in the shadowed window manager's list.
        assertEquals(Collections.singletonList(lock.popupView), ((ShadowWindowManagerImpl) shadowOf(lock.windowManager)).getViews());
        assertEquals(View.INVISIBLE, lock.popupView.findViewById(R.id.btn_open_my_app_lock).getVisibility());
        assertTrue(lock.unlockAppView.isDisableActionOpenAndForgotPass);

        // Listing the service as running lets the receiver's running-service lookup find it for
        // the stop checks below.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, LockViewPhoneCallService.class);
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(running));
        phone(TelephonyManager.EXTRA_STATE_OFFHOOK);
        // An answered call keeps the popup service alive, so no stop is recorded yet.
        assertNull(shadowOf(app).getNextStoppedService());
        phone(TelephonyManager.EXTRA_STATE_IDLE);
        assertEquals(LockViewPhoneCallService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
