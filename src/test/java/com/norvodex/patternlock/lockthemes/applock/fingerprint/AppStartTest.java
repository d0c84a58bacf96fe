package com.norvodex.patternlock.lockthemes.applock.fingerprint;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherStarts() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        System.out.println("launch " + launch);
        @SuppressWarnings("unchecked") Class<Activity> cls = (Class<Activity>) Class.forName(launch.getComponent().getClassName());
        ActivityController<Activity> c = Robolectric.buildActivity(cls, launch);
        Activity a = c.setup().get();
        System.out.println("front " + a.getClass() + " next " + shadowOf(a).getNextStartedActivity());
    }
}
