/*
 * Checks the app's two start points. One is the Application class, which sets up the ad wrapper
 * when the process starts. The other is the launcher activity, which shows the splash view and a
 * permission request.
 */
package qyg.project.ttfx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;

import com.cjfx.aldk.R;
import com.elvilia.huaweiad.JuHeAdSdk;
import com.huawei.openalliance.ad.views.PPSSplashView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartSetsUpTheAdWrapperOncePerProcess() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric builds the application the manifest names, so this proves the manifest names
        // Appliction.
        assertTrue(app instanceof Appliction);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("JuHeSdk");
        // The first JuHeSdk log is the "starting initialisation" message written during process
        // start-up.
        assertEquals("开始初始化", logs.get(0).msg);
        // A second call on the same singleton logs a "repeat initialisation" message instead of
        // setting up again.
        JuHeAdSdk.getInstance().initOnApplication(app);
        logs = ShadowLog.getLogsForTag("JuHeSdk");
        assertEquals("重复初始化", logs.get(logs.size() - 1).msg);
    }

    @Test
    public void launcherShowsTheSplashScreenAndAsksForPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashAdActivity splash = Robolectric.buildActivity(SplashAdActivity.class, launch).setup().get();

        // The launch intent resolves to SplashAdActivity, so the manifest marks it as the
        // launcher.
        assertEquals(SplashAdActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(splash.findViewById(R.id.splash_ad_view) instanceof PPSSplashView);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The message asks the player to grant permissions so the game runs properly.
        assertEquals("为保证游戏正常运行请授权", shadowOf(dialog).getMessage());
    }
}
