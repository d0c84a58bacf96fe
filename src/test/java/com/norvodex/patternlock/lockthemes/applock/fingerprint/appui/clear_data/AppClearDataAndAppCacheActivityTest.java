/*
 * Checks the manage-space screen end to end. It seeds a 3000-byte cache file and a setup flag,
 * then opens the home screen so another activity exists to be closed. Next it starts the activity
 * the manifest names as manageSpaceActivity. The asserts follow that screen through showing sizes,
 * clearing the cache, and confirming the clear-data dialog. After the confirm the setup flag is
 * gone, the home finishes at once, and the screen itself finishes only after a delay.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.clear_data;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.format.Formatter;

import androidx.appcompat.app.AlertDialog;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.flavor.applock_and_vault.CheckMainPageActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.ApplicationLockModules;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import norvodex.patternlock.lockthemes.applock.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screen the system opens to manage the app's space. */
@RunWith(RobolectricTestRunner.class)
public class AppClearDataAndAppCacheActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void showsTheSizesClearsTheCacheAndAfterYesClearsTheDataAndClosesTheApp() throws Exception {
        // The file sits in a subfolder, so the later exists() check holds only if clearing the
        // cache removes nested files too.
        File cached = new File(app.getCacheDir(), "thumbs/a.png");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3000]);
        }
        // Storing a preference is what makes the data size non-zero at the first check.
        ApplicationLockModules.getInstant().dataManager.mPrefs.saveBoolean("IS_APP_SETUP_FINISHED", true);
        CheckMainPageActivity open = Robolectric.buildActivity(CheckMainPageActivity.class).setup().get();
        // Going through manageSpaceActivityName ties the test to the manifest entry the system
        // uses; the intent carries only that class name.
        Intent manageSpace = new Intent().setClassName(app, app.getApplicationInfo().manageSpaceActivityName);
        AppClearDataAndAppCacheActivity screen =
                Robolectric.buildActivity(AppClearDataAndAppCacheActivity.class, manageSpace).setup().get();
        // The cache holds only the 3000-byte file, so the label must equal Formatter's short text
        // for 3000 bytes in the app's locale.
        assertEquals(Formatter.formatShortFileSize(app, 3000), screen.tvCacheSize.getText().toString());
        assertNotEquals(Formatter.formatShortFileSize(app, 0), screen.tvDataSize.getText().toString());

        screen.lnlClearCache.performClick();
        // Idling runs anything the click posted to the main looper, so the checks see the finished
        // clear whether it ran inline or was posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cached.exists());
        assertEquals(Formatter.formatShortFileSize(app, 0), screen.tvCacheSize.getText().toString());
        // Once the cache is empty the clear-cache row is disabled, so a second tap does nothing.
        assertFalse(screen.lnlClearCache.isEnabled());

        screen.lnlClearData.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The prefs check follows the idle so that clearing done on a posted message has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ApplicationLockModules.getInstant().dataManager.mPrefs.prefs.contains("IS_APP_SETUP_FINISHED"));
        assertTrue(open.isFinishing()); // the app's other screens close at once
        assertFalse(screen.isFinishing());
        // The screen finishes from a delayed post; four seconds of looper time lets it run, which
        // the plain idle before did not.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(screen.isFinishing());
    }
}
