/*
 * Checks the game screen end to end and the two helpers it starts. The first test goes through the
 * consent screen, so the game is opened by the intent the agree button really sends; the others
 * build activities directly. Sign-in success or failure is steered through Robolectric's
 * ConnectivityManager, where a null active network makes it fail.
 */
package qyg.project.ttfx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cjfx.aldk.R;
import com.tendcloud.tenddata.TalkingDataGA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void afterSignInTheGameSetsUpAdsAnalyticsAndTheAntiAddictionDialog() {
        // Fixes ANDROID_ID so the analytics value can be compared.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "android-1");
        PrivacyPolicyActivity consent = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        consent.findViewById(R.id.btn_agree).performClick();
        // Lets the sign-in started by agree finish and start the game.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(consent).getNextStartedActivity();
        TianTianFeiXia game = Robolectric.buildActivity(TianTianFeiXia.class, intent).setup().get();

        ViewGroup content = game.findViewById(android.R.id.content);
        // Two children: the black view and the ad container added after it.
        assertEquals(2, content.getChildCount());
        assertTrue(content.getChildAt(1) instanceof FrameLayout);
        // The game passes ANDROID_ID as the server value, found under gameServer in the TDGA
        // preferences.
        assertEquals("android-1", app.getSharedPreferences("TDGA", Context.MODE_PRIVATE).getString("gameServer", null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No person preferences exist yet, so the player counts as unverified and the dialog is
        // up.
        assertTrue(dialog instanceof FangChenMiDialog && dialog.isShowing());
    }

    @Test
    public void aVerifiedPlayerGetsNoAntiAddictionDialog() {
        // Marks the player verified before the game starts, so onCreate skips the dialog.
        app.getSharedPreferences("person", Context.MODE_PRIVATE).edit().putBoolean("shiMing", true).commit();
        Robolectric.buildActivity(TianTianFeiXia.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void ttSignsInOnCreateAndLogsTheOutcome() {
        // The first build uses the default network, so sign-in succeeds.
        Robolectric.buildActivity(TT.class).setup();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the second sign-in fails.
        shadowOf(cm).setActiveNetworkInfo(null);
        Robolectric.buildActivity(TT.class).setup();
        // Runs pending results before the logs are read; they come in the order the two activities
        // were built.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("login success", ShadowLog.getLogsForTag("tt").get(0).msg);
        assertEquals("login failed", ShadowLog.getLogsForTag("tt").get(1).msg);
    }

    @Test
    public void analyticsKeepsTheChannelAndTheAnonymousAccountOfTheDevice() {
        Activity activity = Robolectric.buildActivity(KaiPingActivity.class).setup().get();
        // Called with its own server value so every stored field can be checked.
        new TD_tongji().init(activity, "huawei", "server-1");
        SharedPreferences td = app.getSharedPreferences("TDGA", Context.MODE_PRIVATE);
        assertEquals("YOUR_TALKINGDATA_APP_ID", td.getString("appId", null));
        assertEquals("huawei", td.getString("channelId", null));
        // The account is TalkingDataGA's own device id rather than a player account, marked
        // ANONYMOUS.
        assertEquals(TalkingDataGA.getDeviceId(activity), td.getString("account", null));
        assertEquals("ANONYMOUS", td.getString("accountType", null));
        assertEquals("server-1", td.getString("gameServer", null));
    }
}
