/*
 * Checks what the home screen does on back press and how it counts and offers the pro version. The
 * back test presses back, answers the exit dialog, then sets the never-show-again flag and checks
 * that back finishes at once. The count test traces the stored counter through home opens and
 * direct countProVersionAsk calls: it wraps to zero after three and then shows an offer dialog,
 * which is driven by its buttons. The data manager singleton is cleared before each test so every
 * test starts with fresh preferences.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.MyDataManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.prefs.PreferencesHelperl;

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

/** Leaving the home screen, the pro-version count and the pro-version tile. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityHomeLockExitTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void newProcess() {
        // the app's singletons as a new process has them (the sandbox keeps statics between tests)
        ReflectionHelpers.setStaticField(MyDataManager.class, "instance", null);
    }

    private MainActivityHomeLock openHome() {
        MainActivityHomeLock home = Robolectric.buildActivity(MainActivityHomeLock.class,
                new Intent(app, MainActivityHomeLock.class)).setup().get();
        // idleFor also runs work posted with up to 200 ms of delay, not only work that is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return home;
    }

    private static AlertDialog back(MainActivityHomeLock home) {
        // Resetting first makes getLatestDialog return null when back shows no dialog, which the
        // never-again case asserts.
        ShadowDialog.reset();
        home.onBackPressed();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps a button of the pro-version offer on screen and sees the offer close. */
    private static void tapOffer(int button) {
        // The offer is shown through posted work, so the looper is drained before the dialog is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        offer.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(offer.isShowing());
    }

    @Test
    public void backAsksBeforeLeavingUntilTheRatePromptSaidNeverAgain() {
        MainActivityHomeLock home = openHome();
        AlertDialog exit = back(home);
        assertEquals(app.getString(R.string.msg_exit_app),
                ((TextView) exit.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // Negative keeps home open; in the next step positive finishes it.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.isFinishing());
        back(home).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());

        // The flag is written to the shared store, so the next home opened reads it and back
        // finishes with no dialog.
        home.getDataManager().mPrefs.saveBoolean("NEVER_SHOW_AGAIN_LIB_RATE", true);
        home = openHome();
        assertNull(back(home));
        assertTrue(home.isFinishing());
    }

    @Test
    public void eachHomeOpenCountsAProVersionAskAndTheCountStartsOverAfterThree() {
        MainActivityHomeLock home = openHome();
        PreferencesHelperl prefs = home.getDataManager().mPrefs;
        // Worked trace: the home open makes the count 1, two calls make it 3, and the fourth call
        // wraps it to 0 and shows the offer.
        assertEquals(1, prefs.prefs.getInt("TIME_COUNT_ASK_GET_PRO_VERSION", 0));
        home.countProVersionAsk();
        home.countProVersionAsk();
        assertEquals(3, prefs.prefs.getInt("TIME_COUNT_ASK_GET_PRO_VERSION", 0));
        home.countProVersionAsk();
        assertEquals(0, prefs.prefs.getInt("TIME_COUNT_ASK_GET_PRO_VERSION", 0));
        // as the count starts again home offers the pro version: Later closes the offer, Buy also
        // opens the pro version's store page
        tapOffer(R.id.btn_later);
        // commit() writes at once, so the next call sees 3, wraps and shows a new offer.
        prefs.prefs.edit().putInt("TIME_COUNT_ASK_GET_PRO_VERSION", 3).commit();
        home.countProVersionAsk();
        tapOffer(R.id.btn_ok_buy);
        Uri pro = Uri.parse("https://play.google.com/store/apps/details?id=norvodex.patternlock.lockthemes.applockpro");
        assertEquals(pro, shadowOf(app).getNextStartedActivity().getData());
        prefs.prefs.edit().putInt("TIME_COUNT_ASK_GET_PRO_VERSION", 3).commit();
        home.countProVersionAsk();
        // No thanks stops the counting
        tapOffer(R.id.btn_no_thank);
        // After No thanks a further call leaves the count at 0, so counting has stopped.
        home.countProVersionAsk();
        assertEquals(0, prefs.prefs.getInt("TIME_COUNT_ASK_GET_PRO_VERSION", 0));

        // Called directly with a null view, it opens the same page, recorded on the activity.
        home.ongetPro(null);
        assertEquals(pro, shadowOf(home).getNextStartedActivity().getData());
    }
}
