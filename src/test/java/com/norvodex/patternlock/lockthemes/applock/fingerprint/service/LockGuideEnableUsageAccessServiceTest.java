/*
 * Makes two checks. The first is that ViewHideUtils.startUsageAccessSettings opens the
 * usage-access settings screen and, after a short delay, starts LockGuideEnableUsageAccessService,
 * which runs in the foreground with notification id 15. The second is that the app's manifest
 * declares AppCheckWithAccessibilityService as its only accessibility service, guarded by the bind
 * permission and carrying its config meta-data.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.service;

import android.Manifest;
import android.accessibilityservice.AccessibilityService;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.Settings;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.ViewHideUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LockGuideEnableUsageAccessServiceTest {

    @Test
    public void usageAccessSettingsOpenWithTheGuideServiceInTheForeground() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A ResolveInfo for the settings action makes the intent resolve in the shadowed
        // PackageManager, as it would on a device that has the Settings app.
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "com.android.settings.UsageAccessSettings";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), settings);
        ViewHideUtils.startUsageAccessSettings(activity);
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        // The guide service is started after a delay, so the looper is advanced 200 ms before the
        // started-service intent is read.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(LockGuideEnableUsageAccessService.class.getName(), started.getComponent().getClassName());
        // The service is built from the recorded intent so onStartCommand runs with what the
        // caller sent.
        LockGuideEnableUsageAccessService guide = Robolectric.buildService(LockGuideEnableUsageAccessService.class, started).create().startCommand(0, 1).get();
        // 15 is the id the service must pass to startForeground.
        assertEquals(15, shadowOf(guide).getLastForegroundNotificationId());
    }

    @Test
    public void appCheckIsDeclaredAsAnAccessibilityService() {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits the query to this app's own services. GET_META_DATA is needed, or
        // serviceInfo.metaData would be null below.
        List<ResolveInfo> found = app.getPackageManager().queryIntentServices(
                new Intent(AccessibilityService.SERVICE_INTERFACE).setPackage(app.getPackageName()), PackageManager.GET_META_DATA);
        assertEquals(1, found.size());
        assertEquals(AppCheckWithAccessibilityService.class.getName(), found.get(0).serviceInfo.name);
        assertEquals(Manifest.permission.BIND_ACCESSIBILITY_SERVICE, found.get(0).serviceInfo.permission);
        // A non-zero int under the accessibility meta-data key means the entry points to a
        // configuration resource rather than being absent.
        assertNotEquals(0, found.get(0).serviceInfo.metaData.getInt(AccessibilityService.SERVICE_META_DATA));
    }
}
