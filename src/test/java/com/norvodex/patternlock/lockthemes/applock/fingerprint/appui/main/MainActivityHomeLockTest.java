/*
 * Tests the home screen's installed-app list against fake packages in Robolectric's package
 * manager. Before each test the static database and data-manager singletons are closed and
 * cleared, three apps (one sensitive, one third-party, one system) are installed with launcher
 * filters, and usage access is allowed. openAppList runs the startup activity, marks setup
 * finished, opens home and taps the App lock tile, then waits for the adapter to fill. The helpers
 * read rows by binding every adapter position, find on-screen rows, answer the latest dialog, and
 * read the locked-app preference and the SQLite cache directly. Background results reach the main
 * looper, so tests poll with real sleeps and virtual time; timing lives in settle and waitUntil.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Process;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.AppBaseApplication;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.MyClickAppMyActionDialog;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.locked.view.fragment.DeviceInstalledLocksAppsFragment;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.unlock_app.StartupMyActivityLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.ApplicationLockModules;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.MyDataManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.dbhelper.sqlite.MyAppDbHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.dbhelper.sqlite.MySqliteDataController;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.dbhelper.sqlite.MySqliteInstalledAppController;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model.AppEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import norvodex.patternlock.lockthemes.applock.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityHomeLockTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept in a field so teardown can destroy it and the usage-access test can take it through a
     * stop and restart.
     */
    private ActivityController<MainActivityHomeLock> home;

    @Before
    public void newProcessWithApps() {
        // the app's singletons as a new process has them (the sandbox keeps statics between tests)
        if (MySqliteDataController.mDatabase != null) MySqliteDataController.mDatabase.close();
        if (MySqliteDataController.instance != null) MySqliteDataController.instance.close();
        MySqliteDataController.mDatabase = null;
        MySqliteDataController.instance = null;
        MySqliteInstalledAppController.instance = null;
        MyAppDbHelper.instance = null;
        ReflectionHelpers.setStaticField(MyDataManager.class, "instance", null);

        install("com.whatsapp", "WhatsApp", 0, launcher());
        install("org.example.notes", "Notes", 0, launcher());
        // The accented label, together with FLAG_SYSTEM, places this app in the system group; the
        // search test also relies on the accent.
        install("org.example.camera", "Càmera", ApplicationInfo.FLAG_SYSTEM, launcher());
        // With usage access allowed, locking a row goes straight through instead of stopping at
        // the usage-access prompt.
        usageAccess(AppOpsManager.MODE_ALLOWED);
    }

    @After
    public void closeHome() throws Exception {
        settle(); // runs butterknife's re-enable of clicks, which is static
        // Steps the activity through pause, stop and destroy so the next test does not inherit a
        // live home screen.
        if (home != null) home.pause().stop().destroy();
    }

    @Test
    public void listsInstalledAppsInGroupsCachedInSqlite() throws Exception {
        MainActivityHomeLock main = openAppList();
        // Each group header carries its member count in brackets and is followed by its apps.
        assertEquals(Arrays.asList(group(R.string.titile_sensitive_app, 1), "WhatsApp",
                group(R.string.third_party_app, 1), "Notes", group(R.string.system_app, 1), "Càmera"),
                rows(main.mAllAppsFrm));

        // the icon comes through Picasso and GetAppIconRequestHandler
        waitUntil(() -> ((ImageView) row(main.mAllAppsFrm, "Notes").findViewById(R.id.imv_thumbnail)).getDrawable() != null);
        // The cache is written in the background, so the test waits for all three rows before it
        // checks their ids.
        waitUntil(() -> cachedAppIds().size() == 3);
        assertEquals(Arrays.asList("com.whatsapp", "org.example.camera", "org.example.notes"), cachedAppIds());

        // a row an earlier run cached; the next start (new process, no list in memory) reads it back
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("cache_list_app.sqlite").getPath(), null, 0);
        ContentValues row = new ContentValues();
        row.put("name", "Old Game");
        row.put("appId", "org.example.oldgame");
        row.put("isSystemApp", 1);
        row.put("priority", -1);
        db.insert("installed_apps", null, row);
        db.close();
        // Clearing the helper singleton makes the next startup open the database afresh and read
        // the inserted row.
        MyAppDbHelper.instance = null;
        Robolectric.buildActivity(StartupMyActivityLock.class, launchIntent()).setup();
        waitUntil(() -> names(AppBaseApplication.mInstance.getUserAddApps()).contains("Old Game"));
        assertEquals(Arrays.asList("Notes", "Old Game"), names(AppBaseApplication.mInstance.getUserAddApps()));
    }

    @Test
    public void adRowsOfALongListHoldNoApp() throws Exception {
        // users starts as the third-party header counting 21 (20 new apps plus Notes) followed by
        // Notes. Each new app is inserted just before the last element, so the order becomes App
        // 10 to App 29 and then Notes.
        List<String> users = new ArrayList<>(Arrays.asList(group(R.string.third_party_app, 21), "Notes"));
        for (int i = 10; i < 30; i++) {
            install("org.example.app" + i, "App " + i, 0, launcher());
            users.add(users.size() - 1, "App " + i);
        }
        List<String> rows = rows(openAppList().mAllAppsFrm);
        // 26 entries: an ad row at positions 10 and 20, each followed by entries
        assertEquals(28, rows.size());
        // Index 20 is removed first so that removing index 10 afterwards is not shifted.
        assertEquals("ad", rows.remove(20));
        assertEquals("ad", rows.remove(10));
        List<String> expected = new ArrayList<>(Arrays.asList(group(R.string.titile_sensitive_app, 1), "WhatsApp"));
        expected.addAll(users);
        expected.addAll(Arrays.asList(group(R.string.system_app, 1), "Càmera"));
        assertEquals(expected, rows);
    }

    @Test
    public void lockAndUnlockFromTheRow() throws Exception {
        MainActivityHomeLock main = openAppList();
        row(main.mAllAppsFrm, "Notes").findViewById(R.id.img_lock).performClick();
        // Ids are stored quoted in the locked list, so matching the quoted form cannot hit a
        // longer id that contains this one.
        assertTrue(lockedApps().contains("\"org.example.notes\""));
        assertEquals(app.getString(R.string.msg_lock_this_app) + " Notes", ShadowToast.getTextOfLatestToast());
        // The Locked tab's title gains the locked count.
        assertEquals(app.getString(R.string.title_locked_apps) + " (1)", main.slidingTabs.getTabAt(1).getText());
        assertEquals(Arrays.asList(group(R.string.third_party_app, 1), "Notes"), rows(main.mLockedAppFrm));
        // Lets butterknife's posted re-enable run; without it the next click is dropped.
        settle();

        // the row's action dialog offers the other state
        row(main.mAllAppsFrm, "Notes").findViewById(R.id.cv_container).performClick();
        settle();
        MyClickAppMyActionDialog dialog = (MyClickAppMyActionDialog) main.getSupportFragmentManager()
                .findFragmentByTag("ClickAppActionDialog");
        assertEquals(app.getString(R.string.action_unlock), dialog.btnLockUnlock.getText().toString());
        waitUntil(() -> dialog.imvApp.getDrawable() != null);
        dialog.btnLockUnlock.performClick();
        assertFalse(lockedApps().contains("org.example.notes"));
        assertEquals(app.getString(R.string.msg_unlock_this_app) + " Notes", ShadowToast.getTextOfLatestToast());
        assertEquals(app.getString(R.string.title_locked_apps), main.slidingTabs.getTabAt(1).getText());
    }

    @Test
    public void withTheIconHiddenUnlockingTheLastLockedAppWarnsFirst() throws Exception {
        MainActivityHomeLock main = openAppList();
        MyDataManager data = ApplicationLockModules.getInstant().dataManager;
        data.saveAppsLocked(new ArrayList<>()); // without the settings app locked by default
        data.mPrefs.saveBoolean("KEY_APP_ICON_IS_HIDED", true);
        row(main.mAllAppsFrm, "Notes").findViewById(R.id.img_lock).performClick();
        assertTrue(lockedApps().contains("\"org.example.notes\""));
        settle();
        row(main.mAllAppsFrm, "Notes").findViewById(R.id.img_lock).performClick();
        // With the icon hidden, unlocking the only locked app warns first; accepting unlocks it
        // and turns the hidden flag off, which is read with a default of true so that false proves
        // it was written.
        assertEquals(app.getString(R.string.warning_unlock_app_hide_my_self), answer(DialogInterface.BUTTON_POSITIVE));
        assertFalse(lockedApps().contains("org.example.notes"));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("KEY_APP_ICON_IS_HIDED", true));
    }

    @Test
    public void withAppLockOffItOffersToTurnItOnFirst() throws Exception {
        ApplicationLockModules.getInstant().dataManager.setAppLockEnable(false);
        MainActivityHomeLock main = openAppList();
        row(main.mAllAppsFrm, "Notes").findViewById(R.id.img_lock).performClick();
        // Accepting the enable prompt both turns app lock on and locks the tapped app.
        assertEquals(app.getString(R.string.msg_enable_app_lock_for_use), answer(DialogInterface.BUTTON_POSITIVE));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("ENABLE_APP_LOCK", false));
        assertTrue(lockedApps().contains("\"org.example.notes\""));
    }

    @Test
    public void withoutUsageAccessTheAppWaitsForIt() throws Exception {
        // An activity answering the usage-access action is installed so that the screen's settings
        // intent resolves.
        install("org.example.settings", "Settings", ApplicationInfo.FLAG_SYSTEM,
                new IntentFilter(Settings.ACTION_USAGE_ACCESS_SETTINGS));
        usageAccess(AppOpsManager.MODE_IGNORED);
        MainActivityHomeLock main = openAppList();
        row(main.mAllAppsFrm, "Notes").findViewById(R.id.img_lock).performClick();
        assertEquals(app.getString(R.string.msg_confirm_enable_use_access_data), answer(DialogInterface.BUTTON_POSITIVE));
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        assertFalse(lockedApps().contains("org.example.notes"));

        usageAccess(AppOpsManager.MODE_ALLOWED); // granted in settings, then back to home
        // Coming back to resume after access is granted completes the lock that was waiting.
        home.pause().stop().restart().start().resume();
        assertTrue(lockedApps().contains("\"org.example.notes\""));
    }

    @Test
    public void searchShowsOnlyTheMatches() throws Exception {
        MainActivityHomeLock main = openAppList();
        shadowOf(main).clickMenuItem(R.id.action_search);
        assertTrue(main.appSearchView.isShowing());
        // The query matches case-insensitively and ignores the accent, leaving only the system
        // group and its one app.
        main.appSearchView.getEdtSearch().setText("CAMERA");
        assertEquals(Arrays.asList(group(R.string.system_app, 1), "Càmera"), rows(main.mAllAppsFrm));

        View clear = main.findViewById(R.id.img_dimmis);
        // The first press empties the field and brings back all six rows.
        clear.performClick();
        assertEquals(6, rows(main.mAllAppsFrm).size());
        // Settles between the presses so the debounced second click is not dropped.
        settle();
        clear.performClick(); // on the empty field it closes the search
        assertFalse(main.appSearchView.isShowing());
        assertEquals(6, rows(main.mAllAppsFrm).size());
    }

    /** First start (the launcher makes the cache database, then setup), setup done, home, "App lock". */
    private MainActivityHomeLock openAppList() throws Exception {
        Robolectric.buildActivity(StartupMyActivityLock.class, launchIntent()).setup();
        ApplicationLockModules.getInstant().dataManager.mPrefs.saveBoolean("IS_APP_SETUP_FINISHED", true);
        home = Robolectric.buildActivity(MainActivityHomeLock.class,
                new Intent(app, MainActivityHomeLock.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup();
        MainActivityHomeLock main = home.get();
        settle();
        ArrayList<View> button = new ArrayList<>();
        // Finds the home tile by its visible text inside the main layout and clicks the first
        // match.
        main.findViewById(R.id.laymain).findViewsWithText(button, app.getString(R.string.home_app_lock), View.FIND_VIEWS_WITH_TEXT);
        button.get(0).performClick();
        // Waits until the fragment has an adapter with at least one row, because the list is
        // loaded in the background.
        waitUntil(() -> main.mAllAppsFrm.mAdapter != null && main.mAllAppsFrm.mAdapter.getItemCount() > 0);
        return main;
    }

    /** The text of every row the adapter makes: group headers and app names (ad rows as "ad"). */
    private static List<String> rows(DeviceInstalledLocksAppsFragment frm) {
        // Every position is bound into a new holder rather than read from on-screen children, so
        // rows outside the viewport are included too.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = frm.rvAllApps.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(frm.rvAllApps, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView name = holder.itemView.findViewById(R.id.tv_name);
            // Only ad rows lack the name view, which is how they show up as "ad".
            rows.add(name == null ? "ad" : name.getText().toString());
        }
        return rows;
    }

    /** The shown row of the named app. */
    private static View row(DeviceInstalledLocksAppsFragment frm, String name) {
        for (int i = 0; i < frm.rvAllApps.getChildCount(); i++) {
            View child = frm.rvAllApps.getChildAt(i);
            TextView tv = child.findViewById(R.id.tv_name);
            // Only on-screen children are searched, and only those with a lock button count, so
            // rows that merely show the same text are skipped.
            if (child.findViewById(R.id.img_lock) != null && name.equals(tv.getText().toString())) return child;
        }
        throw new AssertionError("no row " + name);
    }

    /** Presses a button of the dialog shown last and returns its message. */
    private static String answer(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message is read before the click, since pressing the button dismisses the dialog.
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return message;
    }

    private String group(int name, int count) {
        return app.getString(name) + " (" + count + ")";
    }

    private static List<String> names(List<AppEntity> apps) {
        List<String> names = new ArrayList<>();
        for (AppEntity app : apps) names.add(app.name);
        return names;
    }

    private String lockedApps() {
        // Returns the raw stored string, or empty when nothing is locked yet.
        return PreferenceManager.getDefaultSharedPreferences(app).getString("APPS_LOCKED", "");
    }

    private List<String> cachedAppIds() {
        List<String> ids = new ArrayList<>();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("cache_list_app.sqlite").getPath(),
                null, SQLiteDatabase.OPEN_READONLY);
        // Opened read-only so the check cannot change the cache; the rows come back in whatever
        // order SQLite returns them.
        Cursor c = db.rawQuery("SELECT appId FROM installed_apps", null);
        while (c.moveToNext()) ids.add(c.getString(0));
        c.close();
        db.close();
        return ids;
    }

    private Intent launchIntent() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    private void usageAccess(int mode) {
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), mode);
    }

    private static IntentFilter launcher() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        return filter;
    }

    private void install(String pkg, String label, int flags, IntentFilter filter) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // A non-localized label lets the package manager report the name without any resources.
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app.getPackageManager()).installPackage(info);
        // A plain color drawable gives the icon loader something to return for each fake package.
        shadowOf(app.getPackageManager()).setApplicationIcon(pkg, new ColorDrawable(Color.BLUE));
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        // CATEGORY_DEFAULT is added to the filter passed in, so implicit intents such as the
        // usage-access action resolve to it; the caller's filter object is changed.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    /** Background tasks (the app list, the cache) post their results to the main looper. */
    private static void waitUntil(Callable<Boolean> done) throws Exception {
        // Tries up to 250 rounds of settle, about five seconds of real sleep, then asserts once
        // more so a timeout fails with a clear result.
        for (int i = 0; i < 250 && !done.call(); i++) settle();
        assertTrue(done.call());
    }

    private static void settle() throws InterruptedException {
        // The real sleep lets background threads progress; idleFor then advances the looper clock
        // 100 ms and runs what they posted.
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
