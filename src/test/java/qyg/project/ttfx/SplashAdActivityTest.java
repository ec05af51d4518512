/*
 * Checks the launcher splash flow: a permission prompt, then a splash ad, then exactly one jump to
 * FirstActivity. Each test starts a fresh activity from the real launch intent, answers the prompt
 * and advances the fake clock to reach load, display and timeout. The jump comes on ad dismissal,
 * at once in multi-window mode or with an empty slot id, after the timeout only while the window
 * has focus, and on restart after a stop.
 */
package qyg.project.ttfx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cjfx.aldk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashAdActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private ActivityController<SplashAdActivity> launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashAdActivity.class, intent).setup();
    }

    private static void answer(int button, String text) {
        // Asserts the button text before clicking, so a swapped label fails.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(text, dialog.getButton(button).getText().toString());
        dialog.getButton(button).performClick();
        // Runs the click's posted work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void assertJumped(SplashAdActivity splash) {
        // Consumes the started intent, so a later null check proves there was no second jump.
        assertEquals(FirstActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void continueShowsTheAdWithTheVersionAndItsDismissalJumpsOnce() {
        SplashAdActivity splash = launch().get();
        // "Continue" is the positive button.
        answer(DialogInterface.BUTTON_POSITIVE, "继续");
        // Shows the app's version name, 1.0 here.
        assertEquals("1.0", ((TextView) splash.findViewById(R.id.app_version)).getText().toString());

        // After 2 s the ad is loaded, its first child ends with the slot id, and there is no jump
        // yet.
        idle(2000);
        ViewGroup adView = splash.findViewById(R.id.splash_ad_view);
        assertTrue(((TextView) adView.getChildAt(0)).getText().toString().endsWith(Constant.splashId));
        assertNull(shadowOf(splash).getNextStartedActivity());

        // 3 s later the ad is dismissed and the jump happens.
        idle(3000);
        assertJumped(splash);
        // A further 10 s starts nothing more, so dismissal and timeout together jump only once.
        idle(10000);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void cancelAlsoGoesOnAndGrantedPermissionsAskNothing() {
        SplashAdActivity splash = launch().get();
        // "Cancel" is the negative button, and the flow goes on the same way.
        answer(DialogInterface.BUTTON_NEGATIVE, "取消");
        assertEquals("1.0", ((TextView) splash.findViewById(R.id.app_version)).getText().toString());

        // Kept for comparison: once both permissions are granted, a new launch raises no new
        // prompt.
        AlertDialog asked = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        splash = launch().get();
        // The latest dialog is still the old one, yet the version shows, so the flow ran without
        // asking.
        assertSame(asked, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("1.0", ((TextView) splash.findViewById(R.id.app_version)).getText().toString());
    }

    @Test
    public void multiWindowAndASlotWithNoAdJumpOnAtOnce() {
        SplashAdActivity splash = launch().get();
        // Multi-window mode is set before answering, so the flow jumps without showing an ad.
        shadowOf(splash).setInMultiWindowMode(true);
        answer(DialogInterface.BUTTON_POSITIVE, "继续");
        assertJumped(splash);

        String splashId = Constant.splashId;
        // An empty splash slot also jumps at once; the id is restored in finally because Constant
        // is shared static state.
        Constant.splashId = "";
        try {
            splash = launch().get();
            answer(DialogInterface.BUTTON_POSITIVE, "继续");
            assertJumped(splash);
        } finally {
            Constant.splashId = splashId;
        }
    }

    @Test
    public void timeoutWithFocusAndRestartJumpOn() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no network no ad loads, so only the timeout can jump.
        shadowOf(cm).setActiveNetworkInfo(null);
        ActivityController<SplashAdActivity> controller = launch();
        answer(DialogInterface.BUTTON_POSITIVE, "继续");
        // Without focus, 8 s pass with no jump.
        controller.windowFocusChanged(false);
        idle(8000);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        controller = launch();
        answer(DialogInterface.BUTTON_POSITIVE, "继续");
        controller.windowFocusChanged(true);
        // With focus there is nothing at 7500 ms and a jump by 8100 ms, so the timeout lies
        // between the two.
        idle(7500);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        idle(600);
        assertJumped(controller.get());

        controller = launch();
        answer(DialogInterface.BUTTON_POSITIVE, "继续");
        // A stopped activity does not jump even after 10 s, and restart makes it jump at once.
        controller.pause().stop();
        idle(10000);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        controller.restart();
        assertJumped(controller.get());
    }
}
