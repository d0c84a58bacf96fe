package com.norvodex.patternlock.lockthemes.applock.fingerprint.data.dbhelper.sqlite;

import android.content.Context;
import android.os.AsyncTask;
import android.os.CountDownTimer;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.dbhelper.ApplockDbListener;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model.AppEntity;

import java.util.List;

/**
 * Holds the in-memory app list and the wait timer shared by the loading and waiting code.
 */
public class MyAppDbHelper {

    public static MyAppDbHelper instance;
    public Context mContext;
    public CountDownTimer mCountDownTimer;
    public List<AppEntity> mCacheApps;


    public MyAppDbHelper(Context context) {
        // Only the application context is kept, so the helper does not hold an activity.
        mContext = context.getApplicationContext();
    }

    /**
     * Lazy singleton without locking; the context passed on the first call is the one kept.
     */
    public static MyAppDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new MyAppDbHelper(context);
        }
        return instance;
    }

    /**
     * Starts reading the cached app list from the database in the background, so it is ready when
     * the app list asks for it.
     */
    public void loadDataLock() {
        new LoadInstalledAppsTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Hands the cached app list to the listener: at once when it is already loaded, otherwise once
     * LoadInstalledAppsTask has read it from the database; CacheWaitTimer polls for it every 100 ms
     * and reports whatever is there after 10 s.
     */
    public void getCacheApps(ApplockDbListener<List<AppEntity>> listener) {
        if (mCacheApps != null) {
            listener.onSuccess(mCacheApps);
            return;
        }
        new LoadInstalledAppsTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        mCountDownTimer = new CacheWaitTimer(this, 10000, 100, System.currentTimeMillis(), listener);
        mCountDownTimer.start();
    }
}
