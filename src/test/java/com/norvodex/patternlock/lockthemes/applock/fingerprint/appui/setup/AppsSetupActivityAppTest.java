/*
 * Tests the first-run setup screen under Robolectric. A pattern or passcode is entered twice and
 * stored in the theme preferences. The screen then moves to the usage-access page, and its submit
 * ends setup. Input is real touch events on the PatternLockView and clicks on keys, each followed
 * by an idle so results posted to the main looper apply before the assertions. Results are read
 * back from the SharedPreferences held by PreferencesThemeHelperLock, whose singleton is cleared
 * before every test, and from the shadows' records of started activities, services and scheduled
 * jobs.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.norvodex.lock.themes.data.preference.PreferencesThemeHelperLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.MainActivityHomeLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.AppCheckServicesLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.MyJobService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import norvodex.patternlock.lockthemes.applock.R;

/** First-run setup. */
@RunWith(RobolectricTestRunner.class)
public class AppsSetupActivityAppTest {
    private AppsSetupActivityApp setup;

    @Before
    public void openSetup() {
        // The app's singletons outlive Robolectric's per-test Application; start from this one's store.
        PreferencesThemeHelperLock.mInstance = null;
        // Built only after the reset, so the screen creates the singleton on this test's
        // Application.
        setup = Robolectric.buildActivity(AppsSetupActivityApp.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Goes through the singleton so it reads the same SharedPreferences the screen wrote to.
     */
    private SharedPreferences themePrefs() {
        return PreferencesThemeHelperLock.getInstance(setup).prefsTheme;
    }

    /** Draws the cells (row * 3 + column) on the setup pattern view with one finger. */
    private void draw(int... cells) {
        PatternLockView view = setup.findViewById(R.id.pv_setup_pattern);
        // A cell's centre is its column or row plus half, times the cell width or height; cell 5
        // is row 1, column 2, so x = 2.5 * cw and y = 1.5 * ch.
        float cw = view.getWidth() / 3f, ch = view.getHeight() / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            // The first cell is a press and the rest are moves, each event one millisecond later.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            float x = cw * (cells[i] % 3 + 0.5f), y = ch * (cells[i] / 3 + 0.5f);
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, x, y, 0));
            // The finger lifts at the last cell, which ends the drawing.
            if (i == cells.length - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        ShadowLooper.idleMainLooper();
    }

    private void click(int id) {
        setup.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void patternTwiceThenUsageAccessAndSubmitFinishSetup() {
        // Two equal drawings: the first sets the pattern and the second confirms it.
        draw(0, 1, 2, 5);
        draw(0, 1, 2, 5);
        // Cells 0, 1, 2 and 5 are stored as JSON with pointX as the row and pointY as the column,
        // so cell 5 becomes {1, 2}.
        assertEquals("[{\"pointX\":0,\"pointY\":0},{\"pointX\":0,\"pointY\":1},{\"pointX\":0,\"pointY\":2},"
                + "{\"pointX\":1,\"pointY\":2}]", themePrefs().getString("UNLOCK_PASSWORD", null));
        // A pattern is stored with style 0; the passcode test expects 1.
        assertEquals(0, themePrefs().getInt("CURRENT_THEME_STYLE", -1));
        // A confirmed secret moves the pager to page 1 and switches the step image.
        assertEquals(1, setup.mViewPager.getCurrentItem());
        assertEquals(R.drawable.check2, shadowOf(setup.mImgSetupStep.getDrawable()).getCreatedFromResId());

        // The system's usage-access settings screen, as a device has it.
        ComponentName settings = new ComponentName("com.android.settings", "UsageAccessSettings");
        // An activity with the usage-access action and the default category is registered, so the
        // intent resolves under Robolectric.
        shadowOf(setup.getPackageManager()).addActivityIfNotPresent(settings);
        IntentFilter usageAccess = new IntentFilter(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        usageAccess.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(setup.getPackageManager()).addIntentFilterForActivity(settings, usageAccess);
        click(R.id.btn_turn_on_use_access);
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(setup).getNextStartedActivity().getAction());

        click(R.id.layout_submit);
        assertTrue(PatternLockUtils.isAppSetupFinished());
        JobScheduler jobs = (JobScheduler) setup.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Submit schedules MyJobService, starts AppCheckServicesLock, opens the home screen and
        // finishes setup.
        assertEquals(MyJobService.class.getName(), jobs.getAllPendingJobs().get(0).getService().getClassName());
        assertEquals(AppCheckServicesLock.class.getName(),
                shadowOf(setup).getNextStartedService().getComponent().getClassName());
        assertEquals(MainActivityHomeLock.class.getName(),
                shadowOf(setup).getNextStartedActivity().getComponent().getClassName());
        assertTrue(setup.isFinishing());
    }

    @Test
    public void shortOrDifferingPatternIsRefused() {
        // Three cells are refused with a warning, and the screen stays on the first drawing.
        draw(0, 1, 2);
        assertEquals(setup.getString(R.string.warning_pattern_not_acceptable),
                ((android.widget.TextView) setup.findViewById(R.id.tv_state_setup_pattern)).getText().toString());
        draw(0, 1, 2, 5);
        // A second drawing that differs from the first gets the mismatch message; nothing is
        // stored and the pager stays on page 0.
        draw(0, 3, 6, 7);
        assertEquals(setup.getString(R.string.pattern_not_matched),
                ((android.widget.TextView) setup.findViewById(R.id.tv_state_setup_pattern)).getText().toString());
        assertNull(themePrefs().getString("UNLOCK_PASSWORD", null));
        assertEquals(0, setup.mViewPager.getCurrentItem());
        assertFalse(PatternLockUtils.isAppSetupFinished());
    }

    @Test
    public void passcodeTwiceIsStoredWithItsStyle() {
        // Switches the first page from pattern entry to passcode entry.
        click(R.id.layout_change_pass_type);
        int[] keys = {R.id.tv_passcode_key_1, R.id.tv_passcode_key_2, R.id.tv_passcode_key_3,
                R.id.tv_passcode_key_4, R.id.tv_passcode_key_5};
        for (int key : keys) click(key);
        // The confirm key accepts the first entry; the repeated five keys are then stored without
        // pressing confirm again.
        click(R.id.tv_passcode_key_confirm);
        for (int key : keys) click(key);
        // The passcode is stored as its key digits joined by commas.
        assertEquals("1,2,3,4,5", themePrefs().getString("UNLOCK_PASSWORD", null));
        assertEquals(1, themePrefs().getInt("CURRENT_THEME_STYLE", -1));
        assertEquals(1, setup.mViewPager.getCurrentItem());
    }
}
