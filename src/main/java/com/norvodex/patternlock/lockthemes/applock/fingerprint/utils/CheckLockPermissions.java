/*
 * Answers whether usage access is allowed for this app. getInstant creates the single instance on
 * its first call and returns that same instance on every later call.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

/**
 * Checks the special permissions the lock needs; registered once in ApplicationLockModules.
 */
public class CheckLockPermissions {
    private static CheckLockPermissions instance;

    public static CheckLockPermissions getInstant() {
        if (instance == null) {
            instance = new CheckLockPermissions();
        }
        return instance;
    }

    /**
     * True when usage access (the GET_USAGE_STATS app-op) is allowed for this app, which the lock
     * service needs to see the foreground app.
     */
    public boolean isEnabledUseDataAccess(Context context) {
        try {
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // checkOpNoThrow reports a mode instead of throwing. Any mode other than MODE_ALLOWED,
            // including MODE_DEFAULT, gives false.
            int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
            return mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            // A missing service or any other failure is reported as not allowed.
            return false;
        }
    }
}
