/*
 * A preferences-backed store for app-lock settings: the locked-package list as a JSON string
 * array, the lock-enabled flag, the new-app prompt, the background-start flag and incoming-call
 * locking. getInstance lazily builds one shared instance over PreferencesHelperl, though the
 * public constructor also allows separate ones. getAppsLocked masks the stored list with the
 * enabled flag, while writes start from getStoredAppsLocked. getPriorityApps builds a fixed
 * ordered list once and caches it.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.data;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.prefs.PreferencesHelperl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyDataManager implements MyPriorityPackageApps {
    private static MyDataManager instance;

    public MyDataManager(PreferencesHelperl prefs) {
        mPrefs = prefs;
    }

    public static MyDataManager getInstance(Context context) {
        if (instance == null) {
            // PreferencesHelperl is built from the application context, not the caller's context.
            instance = new MyDataManager(new PreferencesHelperl(context.getApplicationContext()));
        }

        return instance;
    }

    public static final String IS_ASK_LOCKING_NEW_APP_INSTALL = "IS_ASK_LOCKING_NEW_APP_INSTALL";
    public static final String IS_UI_HIDE_MY_APP_SHOWING = "IS_UI_HIDE_MY_APP_SHOWING";
    public static final String APP_ID_NEED_LOCK = "APP_ID_NEED_LOCK";
    private static final String SETTING_START_BACKGROUND_AUTO = "SETTING_START_BACKGROUND_AUTO";
    private static final String APPS_LOCKED = "APPS_LOCKED";
    private static final String ENABLE_APP_LOCK = "ENABLE_APP_LOCK";
    private static final String isCurrentAppUnlocked = "isCurrentAppUnlocked";
    private static final String previousAppLocked = "previousAppLocked";
    private static final String APP_IN_COMMING_CALL = "APP_IN_COMMING_CALL";

    public PreferencesHelperl mPrefs;
    private Gson gson = new Gson();

    private ArrayList<String> mPriorityApp;

    /**
     * Built on the first call and cached; callers get the same mutable list, and its order sets
     * priority ranks in GetInstalledAppTaskApps. gallery and sms come from MyPriorityPackageApps.
     */
    public ArrayList<String> getPriorityApps() {
        if (mPriorityApp != null) {
            return mPriorityApp;
        }
        mPriorityApp = new ArrayList<>();

        mPriorityApp.add("com.android.settings");
        mPriorityApp.add("com.android.vending");
        mPriorityApp.add("com.google.android.gm");
        mPriorityApp.add(gallery);
        mPriorityApp.add(sms);
        mPriorityApp.add("com.facebook.orca");
        mPriorityApp.add("com.facebook.katana");
        mPriorityApp.add("com.facebook.lite");
        mPriorityApp.add("com.facebook.mlite");
        mPriorityApp.add("com.zing.zalo");
        mPriorityApp.add("com.whatsapp");
        mPriorityApp.add("com.skype.raider");
        mPriorityApp.add("com.viber.voip");
        mPriorityApp.add("jp.naver.line.android");
        mPriorityApp.add("com.snapchat.android");


        return mPriorityApp;
    }


    public boolean isAppLockEnabled() {
        // Defaults to true, so app lock counts as enabled until it is saved as false.
        return mPrefs.prefs.getBoolean(ENABLE_APP_LOCK, true);
    }

    public boolean isAskLockingNewApp() {
        // Defaults to true until the user turns the prompt off.
        return mPrefs.prefs.getBoolean(IS_ASK_LOCKING_NEW_APP_INSTALL, true);
    }

    public void setIsAskLockingNewApp(boolean isRate) {
        mPrefs.saveBoolean(IS_ASK_LOCKING_NEW_APP_INSTALL, isRate);
    }

    public void setIsUiGuideHideMyAppIsShowing(boolean isRate) {
        mPrefs.saveBoolean(IS_UI_HIDE_MY_APP_SHOWING, isRate);
    }

    public void setAppLockEnable(boolean enable) {
        mPrefs.saveBoolean(ENABLE_APP_LOCK, enable);
    }

    public String getAppIdAppNeedLock() {
        // Returns an empty string when nothing has been saved.
        return mPrefs.prefs.getString(APP_ID_NEED_LOCK, "");
    }


    public boolean isScreenEnableBackgroundOpened() {
        // Defaults to false, which makes the unlock screen offer the background button on flagged
        // devices.
        return mPrefs.prefs.getBoolean(SETTING_START_BACKGROUND_AUTO, false);
    }

    public void setScreenEnableBackgroundOpen(boolean opened) {
        mPrefs.saveBoolean(SETTING_START_BACKGROUND_AUTO, opened);
    }

    public void saveShowSystemApp(boolean show) {
        mPrefs.saveBoolean("KEY_SHOW_SYSTEM_APP", show);
    }

    /**
     * Set by the rate prompt once the user chose not to be asked again.
     */
    public boolean neverShowAgainRateLib() {
        return mPrefs.prefs.getBoolean("NEVER_SHOW_AGAIN_LIB_RATE", false);
    }

    public ArrayList<String> getAppsLocked() {
        // While app lock is disabled this returns an empty list, so nothing is locked then.
        if (!isAppLockEnabled()) {
            return new ArrayList<>();
        }
        return getStoredAppsLocked();
    }

    /**
     * The stored locked apps, whether or not app lock is enabled; changes to the locked set start
     * from this list.
     */
    public ArrayList<String> getStoredAppsLocked() {
        // A missing, empty or unparseable value yields an empty list; parse errors are swallowed.
        String json = mPrefs.prefs.getString(APPS_LOCKED, "");
        if (!TextUtils.isEmpty(json)) {
            try {
                String[] arr = gson.fromJson(json, String[].class);
                List<String> valuesAsList = Arrays.asList(arr);
                // Copied into a new ArrayList because Arrays.asList is fixed-size, so callers can
                // add and remove entries.
                return new ArrayList<>(valuesAsList);
            } catch (Exception ignored) {
            }
        }
        return new ArrayList<>();
    }

    public void addLocked(@NonNull String packageName) {

        // Starts from the stored list even when lock is disabled, so adding while disabled keeps
        // earlier entries.
        ArrayList<String> appsLocked = getStoredAppsLocked();
        // Saves only when the name is not already present, so repeated calls leave a single entry.
        if (!appsLocked.contains(packageName)) {
            appsLocked.add(packageName.trim());
            saveAppsLocked(appsLocked);
        }


    }

    public void saveAppsLocked(List<String> list) {
        // Stored as a JSON array, e.g. ["com.whatsapp","com.skype.raider"].
        String json = gson.toJson(list);
        // A fresh editor is taken for each save, and apply writes to disk asynchronously.
        mPrefs.editor = mPrefs.prefs.edit();
        mPrefs.editor.putString(APPS_LOCKED, json);
        mPrefs.editor.apply();


    }

    public void saveIsCurrentAppUnlocked(boolean unlocked) {
        mPrefs.saveBoolean(isCurrentAppUnlocked, unlocked);
    }

    public void savePreviousAppLocked(String packageName) {
        mPrefs.saveString(previousAppLocked, packageName);
    }

    public boolean isLockIncommingCall() {
        // Defaults to false until saved.
        return mPrefs.prefs.getBoolean(APP_IN_COMMING_CALL, false);
    }

    public void saveIsLockIncommingCall(boolean lockIncommingCall) {
        mPrefs.saveBoolean(APP_IN_COMMING_CALL, lockIncommingCall);
    }


}
