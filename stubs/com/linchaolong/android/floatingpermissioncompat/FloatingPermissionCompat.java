// Stand-in for the linchaolong FloatingPermissionCompat library (not served by a registry): checks
// the "draw over other apps" permission and opens its settings screen, using the platform API only.
package com.linchaolong.android.floatingpermissioncompat;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

public class FloatingPermissionCompat {

    private static final FloatingPermissionCompat INSTANCE = new FloatingPermissionCompat();

    private FloatingPermissionCompat() {
    }

    public static FloatingPermissionCompat get() {
        return INSTANCE;
    }

    /** True when the app may draw over other apps; always true below Android 6.0. */
    public boolean check(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /** True when there is a settings screen to grant the permission (Android 6.0 and later). */
    public boolean isSupported() {
        // The library also handles some vendor ROMs below Android 6.0; here only the platform
        // screen counts.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** Opens the overlay permission screen for this app (the general list if that is missing). */
    public void apply(Activity activity) {
        if (!isSupported()) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION));
        }
    }
}
