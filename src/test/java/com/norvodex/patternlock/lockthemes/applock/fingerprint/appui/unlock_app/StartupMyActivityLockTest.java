/*
 * Robolectric tests of the launcher screen. Before setup is finished it forwards to setup and
 * finishes; after that it shows the unlock view, which takes a pattern, passcode, DIY photo order
 * or fingerprint, according to the stored style. freshSingletons resets static singletons and
 * listener lists, and finishSetup writes the preferences setup would leave. Each test then builds
 * the screen and drives the view with touches or clicks. Outcomes are read from the started
 * intent, the latest toast and whether the activity is finishing. The intruder test also polls
 * external storage for a JPEG written off the main thread.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.unlock_app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.andrognito.patternlockview.PatternLockView;
import com.norvodex.lock.themes.MyThemeModules;
import com.norvodex.lock.themes.custom.UnlockAppViewApp;
import com.norvodex.lock.themes.custom.fingerprint.FingerPrintViewWithIndicatorApp;
import com.norvodex.lock.themes.data.preference.PreferencesThemeHelperLock;
import com.norvodex.lock.themes.utils.MyFingerPrintStatus;
import com.norvodex.lock.themes.utils.MyThemeAndroidUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.MainActivityHomeLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.AppsSetupActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.splash.SplashLockScreen;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.ApplicationLockModules;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.MyDataManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.LockToastUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import norvodex.patternlock.lockthemes.applock.R;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start, unlocking the app from the launcher, fingerprint on the same screen. */
@RunWith(RobolectricTestRunner.class)
public class StartupMyActivityLockTest {

    /** Top row then the centre, as the pattern view reports it (row/column per dot). */
    private static final String PATTERN = "[{\"pointX\":0,\"pointY\":0},{\"pointX\":0,\"pointY\":1},"
            + "{\"pointX\":0,\"pointY\":2},{\"pointX\":1,\"pointY\":1}]";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshSingletons() {
        // The app's singletons hold the preferences of the Application they were made with, and
        // the fingerprint view and selfie keep their state in static fields.
        PreferencesThemeHelperLock.mInstance = null;
        // Reset by reflection so the data manager is rebuilt from this test's Application.
        ReflectionHelpers.setStaticField(MyDataManager.class, "instance", null);
        // The fingerprint view keeps listeners, scanning state and its helper in statics. Clearing
        // them stops a screen from an earlier test from receiving this test's reader events.
        FingerPrintViewWithIndicatorApp.sItfFingerPrintListenerList.clear();
        FingerPrintViewWithIndicatorApp.sCheckAuthUnlockListenerList.clear();
        FingerPrintViewWithIndicatorApp.isScanning = false;
        FingerPrintViewWithIndicatorApp.sFingerPrintAuthHelper = null;
        LockToastUtils.timeTake = 0;
    }

    /**
     * Builds the screen from the package's launch intent, after checking that the manifest makes
     * StartupMyActivityLock the launcher entry.
     */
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

        // After setup is marked finished, a second launch stays open, shows the unlock view and
        // starts nothing.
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
        // Advancing the clock one second runs the splash's delayed start of setup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(AppsSetupActivityApp.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /**
     * Stores what setup stores when it finishes: AppSetupPasswordFragment.onPasswordConfirmed
     * (theme index 4, style, UNLOCK_PASSWORD) and AppsSetupActivityApp.establishedAndGoToMain.
     */
    static void finishSetup(Application app, int style, String password) {
        MyThemeModules m = MyThemeModules.getInstance();
        m.setIndexUseThemeDefaults(app, 4);
        m.saveThemeIndexSelected(app, 4);
        m.setCurrentTypeTheme(app, style);
        PreferencesThemeHelperLock h = PreferencesThemeHelperLock.getInstance(app);
        h.editor = h.prefsTheme.edit();
        h.editor.putString("UNLOCK_PASSWORD", password);
        h.editor.apply();
        // Fingerprint use is saved only when the status reads READY_FOR_USE, so only tests that
        // shadow a reader with an enrolled finger get the fingerprint view.
        if (MyThemeAndroidUtils.myFingerPrintStatus(app) == MyFingerPrintStatus.READY_FOR_USE) {
            m.saveIsUseFingerPrint(app, true);
        }
        ApplicationLockModules.getInstant().dataManager.mPrefs.saveBoolean("IS_APP_SETUP_FINISHED", true);
    }

    /** Taps the digits on the passcode pad of the unlock view. */
    static void type(UnlockAppViewApp view, int... digits) {
        for (int d : digits) {
            // mKeys is indexed by digit, so 1,2,3,4 taps the keys for that passcode. The looper is
            // idled once, after the last digit.
            view.mPasscodeViewWithIndicator.mPasscodeView.mKeys[d].performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    /** Draws through the given cells (row * 3 + column) of the 3x3 grid with one finger. */
    private static void draw(PatternLockView v, int... cells) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            // Centre of the cell: column cells[i] % 3 and row cells[i] / 3. For cell 4 on a
            // 300x300 view, x = 100 * 1.5 = 150 and y = 150.
            float x = v.getWidth() / 3f * (cells[i] % 3 + 0.5f);
            float y = v.getHeight() / 3f * (cells[i] / 3 + 0.5f);
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == cells.length - 1) {
                // The lift is sent at the last point, so the stroke ends on the final cell.
                v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        ShadowLooper.idleMainLooper();
    }

    static UnlockAppViewApp unlockView(Activity a) {
        return a.findViewById(R.id.view_unlock_app);
    }

    private static void assertOpensHome(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivityHomeLock.class.getName(), next.getComponent().getClassName());
    }

    /** Refused: the try-again toast, nothing opens and the screen stays. */
    private static void assertRefused(Activity a) {
        assertEquals(a.getString(R.string.please_try_again), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
    }

    @Test
    public void patternUnlocksAndWrongPatternIsRefused() {
        finishSetup(app, 0, PATTERN);
        Activity a = Robolectric.buildActivity(StartupMyActivityLock.class).setup().get();
        UnlockAppViewApp view = unlockView(a);
        assertEquals(View.VISIBLE, view.mPatternViewWithIndicator.getVisibility());

        // 0,1,2,5 ends on the right of the middle row, not the centre, so it differs from PATTERN
        // and is refused. 0,1,2,4 matches and opens home.
        draw(view.mPatternViewWithIndicator.patternLockView, 0, 1, 2, 5);
        assertRefused(a);

        draw(view.mPatternViewWithIndicator.patternLockView, 0, 1, 2, 4);
        assertOpensHome(a);
        // A successful unlock also stores KEY_APP_IS_UNLOCKED as true.
        assertTrue(PreferencesThemeHelperLock.getInstance(app).prefsTheme.getBoolean("KEY_APP_IS_UNLOCKED", false));
    }

    @Test
    public void withVisiblePatternOffTheTrailIsNotDrawn() {
        finishSetup(app, 0, PATTERN);
        MyThemeModules.getInstance().setIsPatternVisibleOnDrawing(app, false);
        Activity a = Robolectric.buildActivity(StartupMyActivityLock.class).setup().get();
        PatternLockView v = unlockView(a).mPatternViewWithIndicator.patternLockView;
        long t = SystemClock.uptimeMillis();
        // A down at the centre of cell 0 and a move to the centre of cell 1 would draw a line if
        // the trail were visible; with it off, the shadow canvas records no path.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() / 6f, v.getHeight() / 6f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, v.getWidth() / 2f, v.getHeight() / 6f, 0));
        Canvas canvas = new Canvas();
        v.draw(canvas);
        assertFalse(shadowOf(canvas).hasDrawnPath());
        draw(v, 0, 1, 2, 4); // the hidden pattern still unlocks
        assertOpensHome(a);
    }

    @Test
    public void passcodeUnlocksAndWrongPasscodeIsRefused() {
        // Style 1 reads the password as a comma-separated passcode.
        finishSetup(app, 1, "1,2,3,4");
        Activity a = Robolectric.buildActivity(StartupMyActivityLock.class).setup().get();
        UnlockAppViewApp view = unlockView(a);
        assertNull(view.mPatternViewWithIndicator);

        type(view, 1, 2, 3, 5);
        assertRefused(a);
        // A refused entry clears the typed digits, so the next entry starts from empty.
        assertTrue(view.mPasscodeViewWithIndicator.mPasscodeView.passcodeInput.isEmpty());

        type(view, 1, 2, 3, 4);
        assertOpensHome(a);
    }

    @Test
    public void diyUnlocksWithTheStoredPhotos() throws Exception {
        // Style 2 stores the password as a JSON list of image indices, tapped in order.
        finishSetup(app, 2, "[3, 1, 4, 1]");
        // The DIY photos as AppThemeHelper.getListPhotosDiy reads them: a JSON list of ten paths.
        ArrayList<String> photos = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            File f = new File(app.getFilesDir(), "diy" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            photos.add(f.getPath());
        }
        PreferencesThemeHelperLock h = PreferencesThemeHelperLock.getInstance(app);
        h.editor = h.prefsTheme.edit();
        h.editor.putString(PreferencesThemeHelperLock.KEY_LIST_PHOTOS_DIY, new com.google.gson.Gson().toJson(photos));
        h.editor.apply();

        Activity a = Robolectric.buildActivity(StartupMyActivityLock.class).setup().get();
        UnlockAppViewApp view = unlockView(a);
        assertEquals(photos, view.mDiyViewWithIndicator.mDiyView.mListPathPhotos);
        // shapeImages is indexed by the same numbers the password lists, so tapping 3,1,4,1
        // reproduces it.
        for (int i : new int[]{3, 1, 4, 1}) {
            view.mDiyViewWithIndicator.mDiyView.shapeImages[i].performClick();
        }
        ShadowLooper.idleMainLooper();
        assertOpensHome(a);
    }

    @Test
    public void intruderSelfieIsSavedAfterTheSetCountOfWrongTries() throws Exception {
        finishSetup(app, 1, "1,2,3,4");
        // The drawer's intruder settings: on, and a picture from the second wrong try.
        PreferencesThemeHelperLock h = PreferencesThemeHelperLock.getInstance(app);
        // Selfie capture on; a count of 2 means the first wrong entry leaves the folder absent and
        // the second writes a picture.
        h.saveBoolean("ENABLE_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", true);
        h.editor = h.prefsTheme.edit();
        h.editor.putInt("KEY_COUNT_TO_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", 2);
        h.editor.apply();
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // A front-facing camera at id 0 gives the capture a camera to open.
        ShadowCamera.addCameraInfo(0, front);
        File folder = new File(Environment.getExternalStorageDirectory(),
                ".norvodex.patternlock.lockthemes.applock/dont_remove/.intruder/Intruder selfie");

        UnlockAppViewApp view = unlockView(Robolectric.buildActivity(StartupMyActivityLock.class).setup().get());
        type(view, 9, 9, 9, 9);
        assertFalse(folder.exists());

        type(view, 9, 9, 9, 9);
        // The picture is taken and written on background threads.
        File[] files = null;
        // Polls up to 100 times at 50 ms, about five seconds, until the folder holds a file of at
        // least two bytes.
        for (int i = 0; i < 100 && (files == null || files.length == 0 || files[0].length() < 2); i++) {
            Thread.sleep(50);
            files = folder.listFiles();
        }
        assertEquals(1, files.length);
        // One file whose name has a 14-digit stamp, and whose first two bytes are FF D8, the JPEG
        // start-of-image marker.
        assertTrue(files[0].getName().matches("Picture_\\d{14}\\.jpg"));
        byte[] start = new byte[2];
        try (java.io.FileInputStream in = new java.io.FileInputStream(files[0])) {
            assertEquals(2, in.read(start));
        }
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, start);
    }

    @Test
    public void fingerprintUnlocksAndFallsBackToThePatternAfterFiveFailures() {
        ShadowFingerprintManager reader = Shadow.extract(app.getSystemService(FingerprintManager.class));
        reader.setIsHardwareDetected(true);
        reader.setDefaultFingerprints(1);
        finishSetup(app, 0, PATTERN);
        ActivityController<StartupMyActivityLock> c = Robolectric.buildActivity(StartupMyActivityLock.class).setup();
        UnlockAppViewApp view = unlockView(c.get());
        // With hardware and an enrolled finger, the fingerprint view is shown and the pattern is
        // hidden.
        assertEquals(View.VISIBLE, view.mFingerPrintWithIndicator.getVisibility());
        assertEquals(View.GONE, view.mPatternViewWithIndicator.getVisibility());

        // Each of the first four failures toasts finger_not_match and keeps the fingerprint view,
        // with nothing started.
        for (int i = 0; i < 4; i++) {
            reader.authenticationFails();
            ShadowLooper.idleMainLooper();
            assertEquals(app.getString(R.string.finger_not_match), ShadowToast.getTextOfLatestToast());
        }
        assertEquals(View.VISIBLE, view.mFingerPrintWithIndicator.getVisibility());
        assertNull(shadowOf(c.get()).getNextStartedActivity());

        // The fifth failure toasts exccess_tim_try_finger and swaps to the pattern view.
        reader.authenticationFails();
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.exccess_tim_try_finger), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, view.mFingerPrintWithIndicator.getVisibility());
        assertEquals(View.VISIBLE, view.mPatternViewWithIndicator.getVisibility());

        // Coming back to the screen starts a new scan; a recognised finger opens home.
        c.pause().resume();
        reader.authenticationSucceeds();
        ShadowLooper.idleMainLooper();
        assertOpensHome(c.get());
    }
}
