/*
 * Builds the list of installed apps for the lock screen, either fresh through a background task or
 * from the database cache, and hands it to the listener given at construction. The cache path
 * keeps only apps that pass the hide-locked filter, marks locked ones with isNeedLock, and reports
 * with the cache flag set. Both paths do nothing when the listener is null. mAllApps is reused
 * across cache loads and is the very list passed to the listener.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.locked.model;

import android.content.Context;
import android.os.AsyncTask;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.ApplicationLockModules;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.GetInstalledAppTaskApps;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.MyDataManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.dbhelper.ApplockDbListener;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.dbhelper.sqlite.MyAppDbHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model.AppEntity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model.OnGetInstalledAppResult;

import java.util.ArrayList;
import java.util.List;

public class InstalledAppsHelperLock {
    public GetInstalledAppTaskApps mGetInstalledAppTask;
    public MyDataManager mDataManager;
    public Context mContext;
    public OnGetInstalledAppResult mGetAppResult;

    public InstalledAppsHelperLock(Context context, OnGetInstalledAppResult listener) {
        mContext =context;
        mGetAppResult =listener;
        mDataManager = ApplicationLockModules.getInstant().dataManager;
    }


    public void getAppsInstalled() {
        if (mGetAppResult == null) {
            return;
        }

        // restart loading if a previous task is still running
        if (mGetInstalledAppTask != null) {
            // cancel(true) may interrupt the running task's thread, and the field is cleared so
            // only the newest task is referenced.
            mGetInstalledAppTask.cancel(true);
            mGetInstalledAppTask = null;
        }
        mGetInstalledAppTask = new GetInstalledAppTaskApps(mContext, new InstalledAppsLoadListener(this));
        // Runs on the shared thread pool rather than AsyncTask's default serial executor, so the
        // load is not queued behind other AsyncTasks.
        mGetInstalledAppTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public ArrayList<AppEntity> mAllApps = new ArrayList<>();

    public void getCacheApps() {
        if (mGetAppResult == null) {
            return;
        }

        MyAppDbHelper myAppDbHelper = MyAppDbHelper.getInstance(mContext);
        myAppDbHelper.getCacheApps(new ApplockDbListener<List<AppEntity>>() {
            @Override
            public void onSuccess(List<AppEntity> cacheApps) {

                // Cleared first so that repeated cache loads do not stack duplicate entries.
                mAllApps.clear();
                for (AppEntity cacheApp : cacheApps) {
                    if (shouldDisplayApp(cacheApp.packageName)) {
                        mAllApps.add(cacheApp);
                    }
                }
                updateLockedApp();
                mGetAppResult.onGetInstalledAppsSuccess(mAllApps, true);
            }
        });
    }

    /**
     * Returns true for every app unless the HIDE_APP_ALREADY_LOCKED preference is set; then an app
     * is hidden when its package matches a locked package, ignoring case.
     */
    private boolean shouldDisplayApp(String pkgName) {
        if (!mDataManager.mPrefs.prefs.getBoolean("HIDE_APP_ALREADY_LOCKED", false)) {
            return true;
        }

        boolean isAppLocked = false;
        List<String> allAppsLocked = mDataManager.getAppsLocked();
        for (String appLocked : allAppsLocked) {
            if (pkgName.equalsIgnoreCase(appLocked)) {
                isAppLocked = true;
                break;
            }
        }
        return !isAppLocked;
    }

    /**
     * Only sets isNeedLock to true and never clears it; each locked package flags at most the
     * first app with that exact, case-sensitive package name.
     */
    public void updateLockedApp() {
        List<String> lockedApps = mDataManager.getAppsLocked();
        for (String lockedApp : lockedApps) {
            for (AppEntity app : mAllApps) {
                if (lockedApp.equals(app.packageName)) {
                    app.isNeedLock = true;
                    break;
                }
            }
        }
    }
}
