package com.norvodex.patternlock.lockthemes.applock.fingerprint.data.dbhelper.sqlite;

import android.content.Context;
import android.os.CountDownTimer;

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
}
