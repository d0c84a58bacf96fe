/*
 * Robolectric tests of the background checker that watches which app is in front and covers locked
 * apps with an unlock overlay. setUp resets singletons and Paper storage, grants overlay and
 * usage-stats access, locks one package, sets passcode 1234 and a 30 s auto-lock time-out, then
 * starts AppCheckServicesLock and cancels its timer. From then on poll feeds one foreground event
 * and runs one timer tick by hand, and startedLockView turns the LockViewService start the checker
 * asked for into a live service whose popupView is typed into. Unlock times live in Paper as a map
 * keyed by package, which timePasses rewinds so a test need not wait.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.service;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;

import com.norvodex.lock.themes.MyThemeModules;
import com.norvodex.lock.themes.data.preference.PreferencesThemeHelperLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.unlock_app.StartupMyActivityLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.MyDataManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.ViewHideUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.paperdb.Paper;
import norvodex.patternlock.lockthemes.applock.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppCheckServicesLockTest {
    /**
     * CHAT is the only locked package; HOME is never locked and is polled to leave CHAT.
     */
    private static final String CHAT = "com.example.chat";
    private static final String HOME = "com.example.launcher";
    /**
     * Indexed by digit, so KEYS[3] is key 3; only 0 to 4 are listed, so typing a digit above 4
     * throws ArrayIndexOutOfBoundsException.
     */
    private static final int[] KEYS = {R.id.tv_passcode_key_0, R.id.tv_passcode_key_1, R.id.tv_passcode_key_2,
            R.id.tv_passcode_key_3, R.id.tv_passcode_key_4};

    private Application app;
    private MyDataManager data;
    private AppCheckServicesLock checker;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The app's singletons, Paper's book and the cached overlay outlive each test's Application.
        Paper.book().destroy();
        // MyDataManager's instance field is cleared by reflection with setAccessible, so
        // getInstance below builds a new one.
        Field instance = MyDataManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        PreferencesThemeHelperLock.mInstance = null;
        // Zero restarts the click debounce in every test; the back test relies on it.
        ViewHideUtils.lastClickTime = 0;
        // Drops the cached overlay so each test gets a newly made one.
        AppCheckServicesLock.resetLockView();

        // Overlay drawing and usage-stats access are both allowed, so the checker can read
        // foreground events and add its overlay.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        data = MyDataManager.getInstance(app);
        data.saveAppsLocked(Collections.singletonList(CHAT));
        MyThemeModules.getInstance().setCurrentTypeTheme(app, 1);
        // The password is stored comma-separated and is typed below as keys 1, 2, 3, 4.
        PreferencesThemeHelperLock.getInstance(app).prefsTheme.edit().putString("UNLOCK_PASSWORD", "1,2,3,4").apply();
        // The key name includes a trailing space and is written as it stands; 30000 ms is the
        // time-out the first test crosses with 31000.
        Paper.book().write("KEY_AUTO_LOCK_TIME_OUT ", 30000);

        // Built with ACTION_START_FOREGROUND_SERVICE, then created and given one onStartCommand.
        checker = Robolectric.buildService(AppCheckServicesLock.class,
                new Intent().setAction("ACTION_START_FOREGROUND_SERVICE")).create().startCommand(0, 1).get();
        checker.timer.cancel(); // each poll of the timer is run by the test
    }

    /** The package comes to the foreground, then the checking service polls once. */
    private void poll(String packageName) {
        // The timestamp is one ms before now, so the event has already happened when the checker
        // reads events up to the current time.
        shadowOf(app.getSystemService(UsageStatsManager.class)).addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent()
                .setPackage(packageName).setClass(packageName + ".MainActivity").setTimeStamp(System.currentTimeMillis() - 1)
                .setEventType(UsageEvents.Event.MOVE_TO_FOREGROUND).build());
        // updateTask is the tick the timer would run each period.
        checker.updateTask.run();
    }

    /** Starts the overlay service the checking service asked for (null if it asked for none). */
    private ServiceController<LockViewService> startedLockView() {
        // Null means no overlay was asked for; otherwise the request must name LockViewService,
        // which is built with that intent and its posted work drained.
        Intent started = shadowOf(app).getNextStartedService();
        if (started == null) {
            return null;
        }
        assertEquals(LockViewService.class.getName(), started.getComponent().getClassName());
        ServiceController<LockViewService> controller = Robolectric.buildService(LockViewService.class, started).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();
        return controller;
    }

    private List<View> overlays() {
        // The views held by the checker's WindowManager, which are the overlays shown; empty again
        // once the lock service is destroyed.
        return ((ShadowWindowManagerImpl) shadowOf(checker.getSystemService(android.view.WindowManager.class))).getViews();
    }

    private void type(LockViewService lock, int... digits) {
        for (int digit : digits) {
            // Keys are clicked one by one, then one looper drain lets the posted check of the
            // whole code run.
            lock.popupView.findViewById(KEYS[digit]).performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    /** The last unlock time the service keeps for the package moves back by the given ms. */
    private void timePasses(String packageName, long ms) {
        // The package must already have an entry, from an earlier unlock; otherwise times.get
        // returns null and unboxing throws NullPointerException. Example: a stored time t becomes
        // t - 31000.
        HashMap<String, Long> times = Paper.book().read("KEY_HASHMAP_LAST_TIME_UNLOCKED_APP");
        times.put(packageName, times.get(packageName) - ms);
        Paper.book().write("KEY_HASHMAP_LAST_TIME_UNLOCKED_APP", times);
    }

    @Test
    public void lockedAppIsAskedAndStaysOpenForTheTimeOut() {
        // The checker is expected to run in the foreground under notification id 142.
        assertEquals(142, shadowOf(checker).getLastForegroundNotificationId());
        poll(CHAT);
        ServiceController<LockViewService> controller = startedLockView();
        LockViewService lock = controller.get();
        // Exactly one overlay is shown, the lock view's popup.
        assertEquals(Collections.singletonList(lock.popupView), overlays());
        assertEquals(View.VISIBLE, lock.popupView.findViewById(R.id.uv_popup_unlock_app).getVisibility());

        type(lock, 1, 2, 3, 4);
        // The right code makes the lock service stop itself, and destroying it removes the
        // overlay.
        assertTrue(shadowOf(lock).isStoppedBySelf());
        controller.destroy();
        assertTrue(overlays().isEmpty());

        // in front, left and come back within the 30 s: no lock
        poll(CHAT);
        // Leaving for HOME and returning inside the 30 s time-out starts no lock.
        poll(HOME);
        poll(CHAT);
        assertNull(shadowOf(app).getNextStartedService());

        poll(HOME);
        // Moving the last unlock 31000 ms back puts it past the 30000 ms time-out, so coming back
        // asks again.
        timePasses(CHAT, 31000);
        poll(CHAT);
        assertTrue(startedLockView().get().popupView.isAttachedToWindow());
    }

    @Test
    public void appsNotLockedAndAppLockOffAreLeftAlone() {
        // A package that is not listed starts nothing, and once app lock is off even CHAT starts
        // nothing.
        poll("com.example.notes");
        assertNull(shadowOf(app).getNextStartedService());
        data.setAppLockEnable(false);
        poll(CHAT);
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void wrongPasswordIsRefused() {
        // Selfies on wrong passwords are turned on, to be taken at the second wrong try.
        PreferencesThemeHelperLock.getInstance(app).prefsTheme.edit()
                .putBoolean("ENABLE_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", true)
                .putInt("KEY_COUNT_TO_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", 2).apply();
        List<Runnable> selfies = new ArrayList<>();
        // AsyncTasks are collected in selfies rather than run, so the test can count how many the
        // service submits.
        ShadowPausedAsyncTask.overrideExecutor(selfies::add);
        poll(CHAT);
        LockViewService lock = startedLockView().get();
        type(lock, 4, 3, 2, 1);
        // First wrong try: a toast, a 100 ms vibration, the overlay stays, no selfie is queued and
        // no unlock time is saved for CHAT.
        assertEquals(app.getString(R.string.please_try_again), ShadowToast.getTextOfLatestToast());
        assertEquals(100, shadowOf(app.getSystemService(Vibrator.class)).getMilliseconds());
        assertFalse(shadowOf(lock).isStoppedBySelf());
        assertTrue(selfies.isEmpty());
        assertFalse(((HashMap<?, ?>) Paper.book().read("KEY_HASHMAP_LAST_TIME_UNLOCKED_APP", new HashMap<>())).containsKey(CHAT));

        type(lock, 4, 3, 2, 1); // the second wrong try takes the intruder selfie
        assertEquals(1, selfies.size());
        // The second wrong try queues one task and shows the camera surface, still inside the
        // single overlay.
        assertEquals(View.VISIBLE, lock.unlockAppView.mSurrfaceView.getVisibility());
        assertEquals(Collections.singletonList(lock.popupView), overlays());
    }

    @Test
    public void untilScreenOffKeepsAppsOpenTillTheScreenComesOn() {
        // With -1 as the time-out, an unlocked app stays open even an hour later, until the screen
        // comes on.
        Paper.book().write("KEY_AUTO_LOCK_TIME_OUT ", -1);
        poll(CHAT);
        ServiceController<LockViewService> controller = startedLockView();
        type(controller.get(), 1, 2, 3, 4);
        controller.destroy();
        poll(HOME);
        timePasses(CHAT, 3600000);
        poll(CHAT);
        assertNull(shadowOf(app).getNextStartedService());

        // The screen-on broadcast is handled once the looper drains; after it the next poll locks
        // CHAT again.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        ShadowLooper.idleMainLooper();
        poll(CHAT);
        assertTrue(startedLockView().get().popupView.isAttachedToWindow());
    }

    @Test
    public void backGoesHomeAndTheHideAppGuideBringsTheIconBack() throws Exception {
        // Marks the app icon as hidden, the state the guide's tvDisableHide and the later unlock
        // act on.
        data.mPrefs.saveBoolean("KEY_APP_ICON_IS_HIDED", true);
        poll(CHAT);
        LockViewService lock = startedLockView().get();
        Thread.sleep(250); // the overlay ignores back for 200 ms after it is made
        // Back sends the user to the home screen but leaves the lock service running.
        lock.popupView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertFalse(shadowOf(lock).isStoppedBySelf());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // a tap within 500 ms of the last (boot) is ignored
        // The guide button asks for GuideHideMySelfServiceApp, which is then built with that
        // intent.
        lock.popupView.findViewById(R.id.btn_guide_hide_app).performClick();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GuideHideMySelfServiceApp.class.getName(), started.getComponent().getClassName());
        ServiceController<GuideHideMySelfServiceApp> controller = Robolectric.buildService(GuideHideMySelfServiceApp.class, started).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();
        GuideHideMySelfServiceApp guide = controller.get();
        // The guide runs in the foreground under id 14 and adds a second overlay above the lock
        // view.
        assertEquals(14, shadowOf(guide).getLastForegroundNotificationId());
        assertEquals(2, overlays().size());
        // Two pages: tvDisableHide is invisible on the first, and btnOk moves to page 1 and turns
        // into the got-it label.
        assertEquals(2, guide.pager.getAdapter().getCount());
        assertEquals(View.INVISIBLE, guide.tvDisableHide.getVisibility());
        guide.btnOk.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, guide.pager.getCurrentItem());
        assertEquals(app.getString(R.string.got_it), guide.btnOk.getText().toString());
        guide.tvDisableHide.performClick(); // show the icon again after the next unlock
        guide.btnOk.performClick();
        // btnOk on the last page stops the guide; destroying it leaves only the lock overlay.
        assertTrue(shadowOf(guide).isStoppedBySelf());
        controller.destroy();
        assertEquals(Collections.singletonList(lock.popupView), overlays());

        // Unlocking then clears the hidden flag and sets StartupMyActivityLock's component to
        // enabled.
        type(lock, 1, 2, 3, 4);
        assertFalse(data.mPrefs.prefs.getBoolean("KEY_APP_ICON_IS_HIDED", true));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager().getComponentEnabledSetting(
                new ComponentName(app, StartupMyActivityLock.class)));
    }
}
