/*
 * Robolectric test that the fingerprint screen sends each authentication outcome as a local
 * broadcast with an error code and message. The reader shadow reports hardware and one enrolled
 * finger, and fingerprint use is switched on before the screen is built. One failed read, then one
 * recognised read, must give exactly two broadcasts in that order, and the screen finishes only
 * after the success.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.unlock_app;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.fingerprint.FingerprintManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.norvodex.lock.themes.MyThemeModules;
import com.norvodex.lock.themes.data.preference.PreferencesThemeHelperLock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The fingerprint screen the overlay service starts reports each result by local broadcast. */
@RunWith(RobolectricTestRunner.class)
public class AuthFingerPrintActivityAppTest {

    @Test
    public void reportsRefusedAndRecognisedFinger() {
        Application app = RuntimeEnvironment.getApplication();
        // Cleared so the preferences helper is rebuilt from this test's Application before the
        // fingerprint flag is saved.
        PreferencesThemeHelperLock.mInstance = null;
        ShadowFingerprintManager reader = Shadow.extract(app.getSystemService(FingerprintManager.class));
        reader.setIsHardwareDetected(true);
        reader.setDefaultFingerprints(1);
        MyThemeModules.getInstance().saveIsUseFingerPrint(app, true);
        // What LockViewService listens to.
        final List<String> results = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each result is kept as "code message", so both extras and their order are
                // checked as one string; a missing code reads as 0.
                results.add(intent.getIntExtra("errorCode", 0) + " " + intent.getStringExtra("errorMessage"));
            }
        }, new IntentFilter("com.tohsoft.result.authen"));

        AuthFingerPrintActivityApp auth = Robolectric.buildActivity(AuthFingerPrintActivityApp.class).setup().get();
        // The screen stays while the finger is read.
        assertFalse(auth.isFinishing());
        reader.authenticationFails();
        // Idling after each reader event lets the screen's callbacks run before the next event,
        // which keeps the two broadcasts in order.
        ShadowLooper.idleMainLooper();
        reader.authenticationSucceeds();
        ShadowLooper.idleMainLooper();

        // 456: not recognised (the helper's code, passed on); 442 "success" is what the service
        // unlocks on.
        assertEquals(2, results.size());
        assertTrue(results.get(0).startsWith("456 "));
        assertEquals("442 success", results.get(1));
        assertTrue(auth.isFinishing());
    }
}
