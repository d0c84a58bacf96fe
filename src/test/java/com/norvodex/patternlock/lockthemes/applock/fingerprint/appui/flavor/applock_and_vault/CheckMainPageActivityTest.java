/*
 * Exercises the home screen of the app-lock-and-vault variant and the app list it opens. Each test
 * resets MyDataManager's singleton and butterknife's click gate so it starts as a fresh process
 * would. open builds the home and runs 200 ms of looper time before returning. One test follows
 * the two buttons and back with its exit prompt, then checks that the list screen keeps its drawer
 * locked and closes on back. The other launches with the OPEN_NAVIGATION_SCREEN action and a
 * stored never-show-again flag, so back leaves at once.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.flavor.applock_and_vault;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.core.view.GravityCompat;

import butterknife.internal.DebouncingOnClickListener;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.ApplicationLockModules;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.MyDataManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import norvodex.patternlock.lockthemes.applock.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home of the app-lock-and-vault version and its app list screen. */
@RunWith(RobolectricTestRunner.class)
public class CheckMainPageActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void newProcess() {
        // the app's singletons as a new process has them (the sandbox keeps statics between tests)
        ReflectionHelpers.setStaticField(MyDataManager.class, "instance", null);
        // butterknife drops clicks until the main looper runs the re-enable it posted; a test that
        // ended before that leaves them off
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    private static CheckMainPageActivity open(Intent intent) {
        CheckMainPageActivity home = Robolectric.buildActivity(CheckMainPageActivity.class, intent).setup().get();
        // Advancing 200 ms lets work the home posts with a short delay run before the test looks
        // at started activities.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return home;
    }

    @Test
    public void buttonsOpenTheListAndTheSettingsAndBackAsksBeforeLeaving() {
        CheckMainPageActivity home = open(new Intent(app, CheckMainPageActivity.class));
        // A plain launch starts no other screen, unlike the launch with the OPEN_NAVIGATION_SCREEN
        // action in the next test.
        assertNull(shadowOf(home).getNextStartedActivity());
        home.findViewById(R.id.btn_applications).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The list intent is kept and reused below to build LockAndGalleryActivity, so that screen
        // opens with exactly what the button sent.
        Intent list = shadowOf(home).getNextStartedActivity();
        assertEquals(LockAndGalleryActivity.class.getName(), list.getComponent().getClassName());
        home.findViewById(R.id.btn_forgot_pass).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MyAppSettingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Back does not finish the home by itself: it shows an appcompat dialog titled with
        // msg_exit_app, and only that dialog's positive button finishes it.
        home.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.msg_exit_app),
                ((TextView) exit.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());

        LockAndGalleryActivity apps = Robolectric.buildActivity(LockAndGalleryActivity.class, list).setup().get();
        // The list screen keeps its start drawer locked closed, so it cannot be swiped open, and
        // back finishes it directly.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, apps.mDrawerLayout.getDrawerLockMode(GravityCompat.START));
        apps.onBackPressed();
        assertTrue(apps.isFinishing());
    }

    @Test
    public void openNavigationActionOpensTheSettingsAndNeverAskAgainLeavesAtOnce() {
        // With this flag stored before launch, back finishes the home without showing a dialog.
        ApplicationLockModules.getInstant().dataManager.mPrefs.saveBoolean("NEVER_SHOW_AGAIN_LIB_RATE", true);
        // The action extra makes the home start MyAppSettingsActivity during startup without any
        // tap.
        CheckMainPageActivity home = open(new Intent(app, CheckMainPageActivity.class).putExtra("action", "OPEN_NAVIGATION_SCREEN"));
        assertEquals(MyAppSettingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.onBackPressed();
        assertTrue(home.isFinishing());
        // Passes both when no dialog was ever shown and when the latest one is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }
}
