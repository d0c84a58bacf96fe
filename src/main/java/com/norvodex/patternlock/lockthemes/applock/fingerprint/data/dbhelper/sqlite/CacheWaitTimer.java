/*
 * Waits for MyAppDbHelper's shared mCacheApps to be filled and hands it to one listener. It ticks
 * at the given interval and finishes early once the list is non-null. If the full duration passes
 * first, onFinish still reports whatever mCacheApps holds, which may be null.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.data.dbhelper.sqlite;

import android.os.CountDownTimer;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.dbhelper.ApplockDbListener;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model.AppEntity;

import java.util.List;

public class CacheWaitTimer extends CountDownTimer {
    private final long currentTimeMillis;
    private final MyAppDbHelper dbHelper;
    private final ApplockDbListener dbListener;

    public CacheWaitTimer(MyAppDbHelper dbHelper, long durationMillis, long coutdownInterval, long currentTimeMillis, ApplockDbListener<List<AppEntity>> load) {
        super(durationMillis, coutdownInterval);
        this.dbHelper = dbHelper;
        this.currentTimeMillis = currentTimeMillis;
        this.dbListener = load;
    }

    @Override
    public void onTick(long l) {
        if (dbHelper.mCacheApps != null) {
            onFinish();
        }
    }

    @Override
    public void onFinish() {
        dbListener.onSuccess(dbHelper.mCacheApps);
        // Cancels this timer, so a second wait started meanwhile still reports to its own listener.
        cancel();
    }


}
