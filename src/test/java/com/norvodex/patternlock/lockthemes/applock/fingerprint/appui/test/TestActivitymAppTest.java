/*
 * Robolectric tests of the two test screens and the lock overlay. The first screen's buttons start
 * the lock overlay service and two intents for a second screen; that screen is then built from
 * each intent to see whether it inflates its stub and shows a toast. The overlay test checks that
 * the service adds its view to the window manager on create, stops itself when unlock is tapped,
 * and has removed the view after destroy. A before-each hook switches butterknife's static click
 * flag back on.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.test;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import butterknife.internal.DebouncingOnClickListener;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.LockViewService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import norvodex.patternlock.lockthemes.applock.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The test screens and the test overlay. */
@RunWith(RobolectricTestRunner.class)
public class TestActivitymAppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void clicksAnswer() {
        // butterknife drops clicks until the main looper runs the re-enable it posted; a test that
        // ended before that leaves them off
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /**
     * Clicks and then idles the main looper, so work the click queued (butterknife's re-enable, a
     * service or activity start) has run before the test reads the shadows.
     */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void buttonsStartTheLockOverlayAndTheSecondScreenWhichInflatesItsStubOnlyForTwo() {
        TestActivitymApp screen = Robolectric.buildActivity(TestActivitymApp.class).setup().get();
        click(screen.findViewById(R.id.beginning));
        assertEquals(LockViewService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        click(screen.findViewById(R.id.ad_call_to_action));
        // The two started intents are taken in click order: the first from the call-to-action
        // button, the second from the frame.
        Intent one = shadowOf(screen).getNextStartedActivity();
        click(screen.findViewById(R.id.ad_frame));
        Intent two = shadowOf(screen).getNextStartedActivity();

        // The call-to-action intent builds a screen with no stub and no toast, and the frame
        // intent builds one with the stub and the toast, so only the second intent asks for the
        // stub.
        TestActivityApp2 plain = Robolectric.buildActivity(TestActivityApp2.class, one).setup().get();
        assertNull(plain.viewStub);
        assertNull(ShadowToast.getTextOfLatestToast());
        TestActivityApp2 withStub = Robolectric.buildActivity(TestActivityApp2.class, two).setup().get();
        assertEquals(R.id.view_stub, withStub.viewStub.getId());
        assertEquals("ok, good", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void overlayServiceCoversTheScreenUntilUnlockIsTapped() {
        ServiceController<MyLockmViewServiceTest> controller = Robolectric.buildService(MyLockmViewServiceTest.class).create();
        MyLockmViewServiceTest service = controller.get();
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(WindowManager.class));
        assertTrue(windows.getViews().contains(service.lockView));
        // Tasks queued while the service was created are run first, so the unlock button is tapped
        // on a fully set-up view.
        shadowOf(Looper.getMainLooper()).idle();
        service.lockView.findViewById(R.id.btn_unlock).performClick();
        assertTrue(shadowOf(service).isStoppedBySelf());
        controller.destroy();
        assertTrue(windows.getViews().isEmpty());
    }
}
