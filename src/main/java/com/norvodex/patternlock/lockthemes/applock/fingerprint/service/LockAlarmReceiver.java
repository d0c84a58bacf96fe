/*
 * Restarts the checking service from a broadcast, but only when AppCheckServicesLock reports that
 * it is not running, so a running service is not started a second time. The service is started
 * with the application context rather than the receiver's context.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the repeating alarm set when the job dispatcher is unavailable, and starts the checking
 * service again if it is no longer running.
 */
public class LockAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!AppCheckServicesLock.isAmRunning(context)) {
            AppCheckServicesLock.startMy(context.getApplicationContext());
        }
    }
}
