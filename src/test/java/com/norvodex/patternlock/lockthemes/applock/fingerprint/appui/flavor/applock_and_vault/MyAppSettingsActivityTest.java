/*
 * Drives the settings screen under Robolectric and checks that each row changes the value the data
 * manager or theme module reads back, and that each button starts the expected chooser, activity,
 * dialog fragment or service. Before each test the static singletons are reset and butterknife
 * clicks are switched back on, so every run starts from a fresh store. The single test depends on
 * order: each assertion relies on the state left by the clicks before it. Each started intent is
 * consumed from a queue, so every check reads the start caused by the click just before it.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.flavor.applock_and_vault;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import butterknife.internal.DebouncingOnClickListener;

import com.norvodex.lock.themes.MyThemeModules;
import com.norvodex.lock.themes.data.preference.PreferencesThemeHelperLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings.view.AutoLockTimeOutChooserDialogFragmentApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.invader.MyInavderManagerActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme.themestore.ThemeLockStoreActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.MyDataManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.AppCheckServicesLock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import norvodex.patternlock.lockthemes.applock.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen of the app-lock-and-vault home. */
@RunWith(RobolectricTestRunner.class)
public class MyAppSettingsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Assigned inside the test before click is first used; click dereferences it and would fail on
     * null.
     */
    private MyAppSettingsActivity settings;

    @Before
    public void newProcess() {
        // the app's singletons as a new process has them (the sandbox keeps statics between tests)
        ReflectionHelpers.setStaticField(MyDataManager.class, "instance", null);
        // Clearing the theme helper directly makes the next getInstance bind to this test's
        // application preferences.
        PreferencesThemeHelperLock.mInstance = null;
        // butterknife drops clicks until the main looper runs the re-enable it posted; a test that
        // ended before that leaves them off
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /**
     * Idling after every click runs whatever the click posted, such as dialogs, fragment commits
     * and butterknife's re-enable, before the next assertion or the next click.
     */
    private void click(int id) {
        settings.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachRowChangesWhatTheAppReadsAndTheButtonsOpenTheirScreens() {
        // Granted before the activity is built, so any permission check from creation onward finds
        // it already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // setup() takes the activity through create, start and resume, so the rows and data
        // manager are ready to use.
        settings = Robolectric.buildActivity(MyAppSettingsActivity.class).setup().get();
        MyDataManager data = settings.getDataManager();

        // Starting from app lock on, the first tap opens an AlertDialog; pressing its negative
        // button and draining the looper leaves app lock off and the switch unchecked.
        click(R.id.item_enable_applock);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(data.isAppLockEnabled());
        assertFalse(settings.itemEnableApplock.isChecked());
        // The second tap turns app lock back on without any dialog being answered.
        click(R.id.item_enable_applock);
        assertTrue(data.isAppLockEnabled());

        // Each toggle is checked one click away from a fresh store's default: ask-new-app goes
        // from on to off, incoming call from off to on, and visible pattern from shown to hidden.
        click(R.id.item_ask_lock_new_app);
        assertFalse(data.isAskLockingNewApp());
        click(R.id.item_lock_incoming_call);
        assertTrue(data.isLockIncommingCall());
        assertTrue(settings.itemLockIncomingCall.isChecked());
        click(R.id.item_visible_pattern);
        assertFalse(MyThemeModules.getInstance().isPatternVisibleOnDrawing(app));

        click(R.id.handle_set_autolock_timeout);
        // The fragment is looked up by tag only after click has idled, because fragment
        // transactions commit through the main looper.
        assertTrue(settings.getSupportFragmentManager().findFragmentByTag("AutoLockTimeOutChooserDialogFragment")
                instanceof AutoLockTimeOutChooserDialogFragmentApp);

        click(R.id.bt_share);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(settings).getNextStartedActivity().getAction());
        // the Rate button and row open the app's store page; the intruder row its manager
        String page = "https://play.google.com/store/apps/details?id=" + app.getPackageName();
        click(R.id.bt_rate);
        assertEquals(page, shadowOf(app).getNextStartedActivity().getDataString());
        click(R.id.item_rate);
        assertEquals(page, shadowOf(app).getNextStartedActivity().getDataString());
        click(R.id.item_intruder_manager);
        assertEquals(MyInavderManagerActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        click(R.id.bt_prefs);
        // The theme store is started for a result; feeding it RESULT_OK with null data runs the
        // screen's result handling, which has to start the lock service checked next.
        ShadowActivity.IntentForResult store = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(ThemeLockStoreActivity.class.getName(), store.intent.getComponent().getClassName());
        shadowOf(settings).receiveResult(store.intent, Activity.RESULT_OK, null);
        assertEquals(AppCheckServicesLock.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
