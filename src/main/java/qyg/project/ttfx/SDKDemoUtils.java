/*
 * A single static helper that puts an activity's window into sticky immersive mode.
 */
package qyg.project.ttfx;

import android.app.Activity;
import android.view.View;

public class SDKDemoUtils {

    /**
     * Hides the navigation bar; a swipe shows it only briefly.
     */
    public static void hideBottomUIMenu(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // The call replaces the decor view's earlier flags, and a later call that sets other flags
        // clears these.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }
}
