/*
 * Launches the app in Robolectric the way a launcher would and reports which screen it ends on.
 * Host picks NATIVE or LEGACY graphics by looking for a native runtime resource, and it does this
 * before handing the test class to RobolectricTestRunner. startApp resolves the launch intent to
 * an activity class, builds and sets it up, and idles the main looper. It then takes the last
 * started intent that resolves inside the app's own package and repeats until there is none. Only
 * in NATIVE mode does it draw the front activity's decor view into a bitmap and write it as a PNG.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.junit.runners.model.InitializationError;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Locale;

/**
 * Starts the app the way a launcher does, with Robolectric as its host:
 *   mvn -q -o test -Dtest=AppRun
 * Robolectric creates the manifest's Application; this launches the manifest's LAUNCHER activity by
 * the package's launch intent, runs the main looper, follows each activity of the app that the one
 * in front starts, prints the class of the activity left in front and saves its window as
 * target/app-start.png where Robolectric ships its native graphics runtime for this machine; elsewhere
 * it runs with the default graphics and says that no picture could be drawn.
 * Not a job test: its name keeps it out of `mvn test`.
 */
@RunWith(AppRun.Host.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRun {

    /** Robolectric, in NATIVE graphics mode where its jar holds the native runtime for this machine. */
    public static class Host extends RobolectricTestRunner {
        /**
         * chooseGraphicsMode runs inside the super argument because Java allows no statement
         * before super(...). That is the only way to set the system property before
         * RobolectricTestRunner's own constructor runs.
         */
        public Host(Class<?> testClass) throws InitializationError {
            super(chooseGraphicsMode(testClass));
        }

        private static Class<?> chooseGraphicsMode(Class<?> testClass) {
            String os = System.getProperty("os.name").toLowerCase(Locale.ROOT);
            // Builds a resource directory name such as native/linux/x86_64/. An os.name starting
            // with "mac" or "windows" picks that name, and anything else counts as linux. The
            // JVM's "amd64" arch name is rewritten to "x86_64", so a Linux amd64 JVM looks for
            // native/linux/x86_64/.
            String dir = "native/" + (os.startsWith("mac") ? "mac" : os.startsWith("windows") ? "windows" : "linux")
                    + "/" + System.getProperty("os.arch").replace("amd64", "x86_64") + "/";
            // A non-null resource means something on the runner's class path holds that directory,
            // so NATIVE is chosen; otherwise LEGACY is, and startApp later skips the picture. As a
            // system property, the choice holds for the whole JVM.
            System.setProperty("robolectric.graphicsMode",
                    Host.class.getClassLoader().getResource(dir) != null ? "NATIVE" : "LEGACY");
            return testClass;
        }
    }

    @Test
    public void startApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        PackageManager pm = app.getPackageManager();
        // getLaunchIntentForPackage gives the intent for the manifest's LAUNCHER activity, or null
        // when there is none; in that case the loop body never runs and front stays null.
        Intent intent = pm.getLaunchIntentForPackage(app.getPackageName());
        Activity front = null;
        while (intent != null) {
            // The first intent comes from the launch query, and each later one passed the package
            // check below, so a match is expected here.
            ActivityInfo info = pm.resolveActivity(intent, 0).activityInfo;
            // An activity-alias resolves to an ActivityInfo whose targetActivity names the real
            // class; the alias name itself is not a loadable class, so the target is used whenever
            // it is set.
            Class<? extends Activity> type = Class.forName(info.targetActivity != null ? info.targetActivity : info.name)
                    .asSubclass(Activity.class);
            // setup() drives create, start, postCreate, resume and visible. Any activity the
            // screen starts during those steps is recorded on its shadow for the loop below.
            front = Robolectric.buildActivity(type, intent).setup().get();
            // Moving the looper clock two seconds ahead runs messages posted with delays up to
            // that long, so a screen that moves on after a delay gets to start its next activity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // The last activity of this app that it started is the one in front; system screens
            // (settings) cannot run here and are only named.
            intent = null;
            // getNextStartedActivity removes each intent as it returns it. The loop therefore ends
            // on an empty queue, and when several starts belong to the app, the last one
            // overwrites intent.
            for (Intent next; (next = shadowOf(front).getNextStartedActivity()) != null; ) {
                // The null check comes first, so the second resolveActivity call is reached only
                // on a match; an intent that resolves nowhere or to another package is only
                // printed.
                if (pm.resolveActivity(next, 0) != null
                        && app.getPackageName().equals(pm.resolveActivity(next, 0).activityInfo.packageName)) {
                    intent = next;
                } else {
                    System.out.println("system screen asked for (not run here): " + next);
                }
            }
        }
        System.out.println("activity in front: " + front.getClass().getName());

        // ConfigurationRegistry reports the mode the sandbox actually runs in, which follows the
        // property Host set.
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) {
            System.out.println("no picture could be drawn: Robolectric has no native graphics runtime for "
                    + System.getProperty("os.name") + " " + System.getProperty("os.arch"));
            return;
        }
        View window = front.getWindow().getDecorView();
        // The decor view normally fills the 360dp by 640dp screen from @Config; at xhdpi's density
        // of 2 that is a 720 by 1280 pixel bitmap.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The path is relative to the working directory, which under Maven is the module root.
        // FileOutputStream does not create directories, so target must already exist.
        File png = new File("target", "app-start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the encoder ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("window saved: " + png.getAbsolutePath());
    }
}
