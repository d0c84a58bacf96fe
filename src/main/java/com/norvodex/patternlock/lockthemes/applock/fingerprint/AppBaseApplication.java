/*
 * The Application object for the app lock. onCreate sets up the data and permission modules,
 * preferences, Paper storage, a crash handler and the new-app receiver. It also keeps the
 * installed apps in three public lists. The lazily created InstalledAppsHelperLock reports its
 * results through InstalledAppsResultListener into updateGroupApps, which rebuilds those lists;
 * the getters then return the same list objects.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.multidex.MultiDex;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.locked.model.InstalledAppsHelperLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.MyAppLockDataFileManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.ApplicationLockModules;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.MyDataManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model.AppEntity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.prefs.PreferencesHelperl;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.AppCheckServicesLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.CheckLockPermissions;
import com.utility.DebugLog;
import com.utility.LockSharedPreference;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppBaseApplication extends Application {
    /**
     * The three groups are filled only by updateGroupApps. Each entity from one update lands in at
     * most one of them.
     */
    public List<AppEntity> mSensitiveApps = new ArrayList();
    public List<AppEntity> mSystemApps = new ArrayList();
    public List<AppEntity> mUserAddApps = new ArrayList();
    /**
     * Static reference to the running application. It is assigned in onCreate after initModules,
     * so code reached from initModules still sees it as null on first start.
     */
    public static AppBaseApplication mInstance;
    public InstalledAppsHelperLock mInstalledAppsHelper;

    public Thread.UncaughtExceptionHandler mUncaughtExceptionHandler;

    {
        // The instance initializer builds the handler when the object is constructed. It only
        // takes effect once onCreate installs it as the default.
        mUncaughtExceptionHandler = new Thread.UncaughtExceptionHandler() {
            @SuppressLint("WrongConstant")
            @Override
            public void uncaughtException(Thread paramThread, Throwable paramThrowable) {
                MyAppLockDataFileManager.debugLog("Uncaught exception start!");
                // The system's default handler is replaced and not chained, so its normal crash
                // handling does not run.
                paramThrowable.printStackTrace();
                // Restart the lock service shortly after the crash, then exit
                ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).set(2, 1000L,
                        PendingIntent.getService(getApplicationContext(), 1001,
                                new Intent(getApplicationContext(), AppCheckServicesLock.class),
                                PendingIntent.FLAG_ONE_SHOT));
                // Ends the process with status 2 after scheduling the one-shot PendingIntent
                // (request code 1001).
                System.exit(2);
            }
        };
    }

    @Override
    public void attachBaseContext(Context context) {
        // The context returned by AppLockUtils.setLocale becomes the base context, so resources
        // resolve through it.
        super.attachBaseContext(AppLockUtils.setLocale(context));
        // MultiDex must be installed here, before classes from secondary dex files are loaded.
        MultiDex.install(this);
    }


    /**
     * Builds a PreferencesHelperl on this application, wraps it in a MyDataManager and registers
     * it with the CheckLockPermissions instance on the ApplicationLockModules singleton.
     */
    public final void initModules(){
        PreferencesHelperl preferencesHelperl = providePreferencesHelper(this);
        ApplicationLockModules.getInstant().setDataManager(provideDataManager(preferencesHelperl));
        ApplicationLockModules.getInstant().setCheckPermissions(CheckLockPermissions.getInstant());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Runs first so the modules are registered before the rest of startup.
        initModules();
        mInstance = this;
        DebugLog.DEBUG = false;
        SharedPreferences sharedPreferences;
        try {
            // If opening the package-named preferences throws, the default shared preferences are
            // used instead.
            sharedPreferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        } catch (Exception e) {
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        }
        // commit writes synchronously, so the mode is stored before the rest of startup runs.
        sharedPreferences.edit().putString("PREFERENCE_MODE", LockSharedPreference.PreferenceMode.MODE_DEFAULT.toString()).commit();
        // Paper must be initialised before any Paper storage call.
        Paper.init(this);
        // Installed only at this point, so a crash earlier in onCreate still goes to the previous
        // handler.
        Thread.setDefaultUncaughtExceptionHandler(mUncaughtExceptionHandler);
        AppLockUtils.checkAndRegisterReceiverNewAppInstalled(this);
        MyAppLockDataFileManager.migrateMappingExtensionData();

    }


    public final MyDataManager provideDataManager(PreferencesHelperl preferencesHelperl) {
        return new MyDataManager(preferencesHelperl);
    }


    public final PreferencesHelperl providePreferencesHelper(Context context) {
        return new PreferencesHelperl(context);
    }



    /**
     * Created on first use; its results regroup the apps (InstalledAppsResultListener).
     */
    public InstalledAppsHelperLock getInstalledAppsHelper() {
        if (mInstalledAppsHelper == null) {
            mInstalledAppsHelper = new InstalledAppsHelperLock(this, new InstalledAppsResultListener(this));
        }
        return mInstalledAppsHelper;
    }

    public List<AppEntity> getSensitiveApps() {
        return mSensitiveApps;
    }

    public List<AppEntity> getUserAddApps() {
        return mUserAddApps;
    }

    public List<AppEntity> getSystemApps() {
        return mSystemApps;
    }

    /**
     * Clears the ignore-by-search flag on every entity in all three groups. Entities dropped by
     * updateGroupApps are not touched.
     */
    public void resetIgnoreBySearchAll() {
        Iterator it = mSensitiveApps.iterator();
        while (it.hasNext()) {
            ((AppEntity) it.next()).setIgnoreBySearch(false);
        }
        for (AppEntity appEntity : mUserAddApps) {
            appEntity.setIgnoreBySearch(false);
        }
        for (AppEntity appEntity : mSystemApps) {
            appEntity.setIgnoreBySearch(false);
        }
    }

    /**
     * A null list leaves the current groups unchanged. Otherwise the lists are cleared in place,
     * so references from the getters see the new contents.
     */
    public void updateGroupApps(List<AppEntity> appEntityList) {
        if (appEntityList != null) {
            mSensitiveApps.clear();
            mUserAddApps.clear();
            mSystemApps.clear();
            for (AppEntity appEntity : appEntityList) {
                List add = null;
                // The first match wins, so priority outranks type. For example, priority 1 and
                // type 2 goes to sensitive; priority 0 and type 1 goes to user-added; priority 0,
                // type 2 and a name not starting with "com." goes to system. Priority 0, type 2
                // and a name starting with "com." goes to no list.
                if (appEntity.getPriority() > 0) {
                    add = mSensitiveApps;
                } else if (appEntity.getAppType() != 2) {
                    add = mUserAddApps;
                } else if (!appEntity.getName().startsWith("com.")) {
                    add = mSystemApps;
                }
                if (add != null) {
                    add.add(appEntity);
                }
            }
        }
    }
}
