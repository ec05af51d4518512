/*
 * Checks Utils.fullScreen on a set-up KaiPingActivity. With Build.BRAND set to HUAWEI it expects
 * six layout and immersive flags on the decor view; with any other brand it expects the
 * short-edges cutout mode and three flags.
 */
package qyg.project.ttfx;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets a freshly set-up
     * activity.
     */
    private final Activity activity = Robolectric.buildActivity(KaiPingActivity.class).setup().get();

    @Test
    public void aHuaweiBrandGetsTheImmersiveFlagsByReflection() {
        String brand = Build.BRAND;
        // BRAND is static final, so it is set through reflection and restored in finally, which
        // keeps later tests on the real brand even if fullScreen throws.
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "HUAWEI");
        try {
            Utils.fullScreen(activity);
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "BRAND", brand);
        }
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        assertEquals(flags, activity.getWindow().getDecorView().getSystemUiVisibility());
        // Nothing is asserted here; the test only needs this call with null to return without
        // throwing.
        Utils.hideVirtualButton(null);
    }

    @Test
    public void otherBrandsUseTheCutoutAndHideTheNavigationBar() {
        Utils.fullScreen(activity);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
        int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN;
        assertEquals(flags, activity.getWindow().getDecorView().getSystemUiVisibility());
    }
}
