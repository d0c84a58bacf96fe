/*
 * Receiver that starts the app-check service in the foreground on every broadcast it gets, without
 * checking the action.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootCompleteApp extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AppCheckServicesLock.startMy(context);
    }
}
