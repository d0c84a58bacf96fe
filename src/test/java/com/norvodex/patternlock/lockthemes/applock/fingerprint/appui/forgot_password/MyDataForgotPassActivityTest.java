/*
 * Checks the forgot-password flow end to end with a passcode and a restore mail already stored.
 * Opening the screen sends a mail off the main thread into the MailServer outbox file; the test
 * polls until the confirm button turns on, then reads that file and pulls out the six-character
 * code. The first test shows that a wrong code is refused and the right one hands over to the
 * setup screen, where a new passcode replaces the stored one. The second test shows that
 * recreating the screen sends no second mail and the first code still works.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.forgot_password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.norvodex.lock.themes.MyThemeModules;
import com.norvodex.lock.themes.data.preference.PreferencesThemeHelperLock;
import com.norvodex.mailserver.MailServer;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.AppsSetupActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.ApplicationLockModules;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import norvodex.patternlock.lockthemes.applock.R;

/** Forgot password. */
@RunWith(RobolectricTestRunner.class)
public class MyDataForgotPassActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The same SharedPreferences instance the theme helper holds, so reads here see what the
     * activities write through it.
     */
    private SharedPreferences themePrefs;

    @Before
    public void setUpWithPasscodeAndSecurityMail() {
        // The app's singletons outlive Robolectric's per-test Application; start from this one's store.
        PreferencesThemeHelperLock.mInstance = null;
        // After clearing mInstance, getInstance binds the helper to this test's application rather
        // than an earlier one.
        themePrefs = PreferencesThemeHelperLock.getInstance(app).prefsTheme;
        ApplicationLockModules.getInstant().dataManager.mPrefs.saveBoolean("IS_APP_SETUP_FINISHED", true);
        // The passcode is stored as comma-separated key digits; the reset at the end is expected
        // in the same format.
        themePrefs.edit().putString("UNLOCK_PASSWORD", "1,2,3,4").apply();
        MyThemeModules.getInstance().setCurrentTypeTheme(app, 1);
        MyThemeModules.getInstance().saveRestoreEmail(app, "owner@example.org");
    }

    /** Opens the screen as the unlock screen does and waits for the mail to reach the outbox. */
    private ActivityController<MyDataForgotPassActivity> openAndWaitForMail() throws Exception {
        ActivityController<MyDataForgotPassActivity> screen = Robolectric.buildActivity(MyDataForgotPassActivity.class,
                new Intent(app, MyDataForgotPassActivity.class)).setup();
        // Polls up to 500 times, sleeping 10 ms of real time and idling the looper each time
        // (about five seconds), until the background mail has posted back and enabled confirm. On
        // timeout it returns anyway, and the later assertions fail.
        for (int i = 0; i < 500 && !screen.get().btnConfirm.isEnabled(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return screen;
    }

    private String outbox() throws Exception {
        // The whole outbox file is read as UTF-8 text.
        return new String(Files.readAllBytes(MailServer.getOutbox(app).toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Clicks the ids in order, idling after each one so every click's posted work finishes before
     * the next click.
     */
    private static void click(Activity activity, int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void mailedCodeResetsThePasswordAndAWrongCodeDoesNot() throws Exception {
        MyDataForgotPassActivity forgot = openAndWaitForMail().get();
        String mail = outbox();
        // Passing the mail text as the failure message prints the body whenever the header or the
        // code is not found.
        assertTrue(mail, mail.startsWith("To: owner@example.org\n"));
        // Captures the six word characters between "password is " and the following period.
        Matcher code = Pattern.compile("password is (\\w{6})\\.").matcher(mail);
        assertTrue(mail, code.find());

        // Builds a wrong code that can never equal the real one: a mailed 000000 gets 000001,
        // anything else gets 000000.
        forgot.edtCode.setText(code.group(1).equals("000000") ? "000001" : "000000");
        click(forgot, R.id.btn_forgot_pass_confirm);
        assertEquals(app.getString(R.string.forgot_pass_code_incorrect), ShadowToast.getTextOfLatestToast());
        // A wrong code only shows the toast: nothing is started and the screen stays open.
        assertNull(shadowOf(forgot).getNextStartedActivity());
        assertFalse(forgot.isFinishing());

        forgot.edtCode.setText(code.group(1));
        click(forgot, R.id.btn_forgot_pass_confirm);
        Intent reset = shadowOf(forgot).getNextStartedActivity();
        assertEquals(AppsSetupActivityApp.class.getName(), reset.getComponent().getClassName());
        assertTrue(forgot.isFinishing());

        // Feeding the exact intent the forgot screen sent into setup gives it the same extras, so
        // it opens in reset mode.
        AppsSetupActivityApp setup = Robolectric.buildActivity(AppsSetupActivityApp.class, reset).setup().get();
        ShadowLooper.idleMainLooper();
        int[] newPasscode = {R.id.tv_passcode_key_5, R.id.tv_passcode_key_6, R.id.tv_passcode_key_7, R.id.tv_passcode_key_8};
        // The new code is entered, confirmed, then entered a second time; the matching second
        // entry alone stores it, with no second confirm press.
        click(setup, newPasscode);
        click(setup, R.id.tv_passcode_key_confirm);
        click(setup, newPasscode);
        assertEquals("5,6,7,8", themePrefs.getString("UNLOCK_PASSWORD", null));
    }

    @Test
    public void theMailedCodeStillWorksAfterTheScreenTurns() throws Exception {
        ActivityController<MyDataForgotPassActivity> screen = openAndWaitForMail();
        String mail = outbox();
        Matcher code = Pattern.compile("password is (\\w{6})\\.").matcher(mail);
        assertTrue(mail, code.find());

        // recreate destroys the screen and builds a new instance from the saved state, as a
        // rotation does.
        screen.recreate();
        ShadowLooper.idleMainLooper();
        MyDataForgotPassActivity turned = screen.get();
        // The outbox must be byte-for-byte the same as before, so the new instance sent nothing.
        assertEquals("no second code is mailed", mail, outbox());
        assertTrue(turned.btnConfirm.isEnabled());
        turned.edtCode.setText(code.group(1));
        click(turned, R.id.btn_forgot_pass_confirm);
        assertEquals(AppsSetupActivityApp.class.getName(),
                shadowOf(turned).getNextStartedActivity().getComponent().getClassName());
    }
}
