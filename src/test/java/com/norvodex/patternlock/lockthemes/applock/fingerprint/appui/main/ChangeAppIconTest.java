/*
 * Checks the icon-disguise screen: tapping an icon and confirming must enable only that icon's
 * launcher entry in the package manager and store the choice in shared preferences. Three parallel
 * static arrays on the screen, Activityname, Imagesplash and Imagename, are indexed by the same
 * list position. Reopening the screen shows the stored choice as marked.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.Applockhelper.MySharedPrefHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import norvodex.patternlock.lockthemes.applock.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher icon and name the app shows. */
@RunWith(RobolectricTestRunner.class)
public class ChangeAppIconTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static View item(ChangeAppIcon screen, int position, int id) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // this only reaches rows that are on screen.
        return screen.laybackgrounds.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static ChangeAppIcon open() {
        ChangeAppIcon screen = Robolectric.buildActivity(ChangeAppIcon.class).setup().get();
        // Idling lets the recycler lay out its rows before item looks them up.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** Taps the icon at position and answers yes. */
    private static void choose(ChangeAppIcon screen, int position) {
        item(screen, position, R.id.ivWallpaper).performClick();
        // The screen uses the framework AlertDialog, which is what ShadowAlertDialog tracks.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertOnlyEnabled(int chosen) {
        for (int i = 0; i < ChangeAppIcon.Activityname.length; i++) {
            ComponentName entry = new ComponentName(app.getPackageName(), ChangeAppIcon.Activityname[i]);
            // Every entry must be in an explicit state, ENABLED for the chosen one and DISABLED
            // for the rest, not the manifest default; the component name serves as the failure
            // message.
            assertEquals(ChangeAppIcon.Activityname[i], i == chosen ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                    : PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager().getComponentEnabledSetting(entry));
        }
        assertEquals(ChangeAppIcon.Activityname[chosen], new MySharedPrefHelper(app).getString("defaultact"));
        assertEquals(ChangeAppIcon.Imagesplash[chosen], new MySharedPrefHelper(app).getintValue("defaultsplash"));
    }

    @Test
    public void choosingAnIconEnablesOnlyItsLauncherEntryAndStoresTheChoice() throws Exception {
        ChangeAppIcon screen = open();
        choose(screen, 0); // calculator
        // Confirming a choice closes the screen.
        assertTrue(screen.isFinishing());
        assertOnlyEnabled(0);

        screen = open();
        // After choosing position 0, the reopened screen marks 0 as done and not 5.
        assertEquals(View.VISIBLE, item(screen, 0, R.id.layDone).getVisibility());
        assertEquals(View.GONE, item(screen, 5, R.id.layDone).getVisibility());
        choose(screen, 5); // the app's own icon
        assertOnlyEnabled(5);
        // each disguise entry carries, in the launcher, the name this screen shows for it
        PackageManager pm = app.getPackageManager();
        for (int i = 0; i < 5; i++) {
            ComponentName entry = new ComponentName(app.getPackageName(), ChangeAppIcon.Activityname[i]);
            // MATCH_DISABLED_COMPONENTS is needed because, after choosing 5, these five entries
            // are all disabled and would not resolve without it.
            assertEquals(ChangeAppIcon.Imagename[i], pm.getActivityInfo(entry, PackageManager.MATCH_DISABLED_COMPONENTS).loadLabel(pm));
        }
    }
}
