/*
 * Matches the device maker against a table of makers and opens that maker's auto-start settings
 * screen. isChinaDevice and startEnableRestartService both compare the lower-cased
 * Build.MANUFACTURER with the table's first column. checkEnableRestartService combines them with a
 * flag stored in the data manager, so the screen is opened automatically only until one attempt
 * succeeds.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.ApplicationLockModules;

import java.util.Locale;

import timber.log.Timber;

/**
 * Devices whose makers stop background services unless the app is allowed to auto-start, and the
 * maker's auto-start settings screen for each.
 */
public class ChinaAppDeviceUtilsLock {

    /**
     * Maker (lower case) and the auto-start settings screen, as package and activity, in pairs.
     */
    private static final String[][] AUTO_START_SCREENS = {
            {"xiaomi", "com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"},
            {"oppo", "com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"},
            {"oppo", "com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity"},
            {"vivo", "com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"},
            {"vivo", "com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"},
            {"huawei", "com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"},
            {"huawei", "com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"},
            {"honor", "com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"},
            {"letv", "com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"},
    };

    private static String manufacturer() {
        // Lower-cased with a fixed locale, so matching does not depend on the device language. A
        // null maker becomes "" and matches no row.
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ENGLISH);
    }

    public static boolean isChinaDevice() {
        String maker = manufacturer();
        // A maker with several rows already returns true at its first row.
        for (String[] screen : AUTO_START_SCREENS) {
            if (screen[0].equals(maker)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the first auto-start settings screen of this maker that the device has. Returns false
     * when there is none or it could not be started.
     */
    public static boolean startEnableRestartService(Context context) {
        String maker = manufacturer();
        for (String[] screen : AUTO_START_SCREENS) {
            // Rows are tried in table order. A maker with two candidate screens moves on to the
            // second when the first is absent or fails to start.
            if (!screen[0].equals(maker)) {
                continue;
            }
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(screen[1], screen[2]));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // A null result means the device has no such activity, so the row is skipped without
            // trying to start it.
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                continue;
            }
            try {
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                // Failures such as a SecurityException are only logged, and the loop goes on to
                // the maker's next row.
                Timber.d("startEnableRestartService error: " + e.getMessage());
            }
        }
        return false;
    }

    /**
     * On these devices, opens the auto-start screen once, until the user has been taken there.
     */
    public static void checkEnableRestartService(Context context) {
        if (context == null || !isChinaDevice()) {
            return;
        }
        // The flag is set only when a screen actually opened, so a failed attempt is tried again
        // on the next call.
        if (!ApplicationLockModules.getInstant().dataManager.isScreenEnableBackgroundOpened()
                && startEnableRestartService(context)) {
            ApplicationLockModules.getInstant().dataManager.setScreenEnableBackgroundOpen(true);
        }
    }
}
