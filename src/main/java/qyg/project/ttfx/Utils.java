/*
 * Puts an activity's window into full-screen display, choosing the path by device brand. On Huawei
 * devices fullScreen sets full-screen flags directly and then calls hideVirtualButton, which ORs
 * six View system UI flags looked up by reflection and applies them to the decor view. On other
 * brands it lets content extend into display-cutout short edges from API 28 and hands the rest to
 * SDKDemoUtils.hideBottomUIMenu.
 */
package qyg.project.ttfx;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

public class Utils{

    public static void hideVirtualButton(Activity activity) {
        // Immersive sticky mode exists from API 19, so on older versions, or with a null activity,
        // the method does nothing.
        if(Build.VERSION.SDK_INT >= 19 && activity != null) {
            int layoutHideNavigation = (Integer) Cocos2dxReflectionHelper.getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION");
            int layoutFullScreen = (Integer) Cocos2dxReflectionHelper.getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN");
            int hideNavigation = (Integer) Cocos2dxReflectionHelper.getConstantValue(View.class, "SYSTEM_UI_FLAG_HIDE_NAVIGATION");
            int fullScreen = (Integer) Cocos2dxReflectionHelper.getConstantValue(View.class, "SYSTEM_UI_FLAG_FULLSCREEN");
            int immersiveSticky = (Integer) Cocos2dxReflectionHelper.getConstantValue(View.class, "SYSTEM_UI_FLAG_IMMERSIVE_STICKY");
            int layoutStable = (Integer) Cocos2dxReflectionHelper.getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_STABLE");
            // Together the six flags hide both the status and navigation bars and lay content out
            // beneath them; the sticky flag lets bars swiped into view hide again on their own.
            int uiOptions = layoutHideNavigation | layoutFullScreen | hideNavigation | fullScreen | immersiveSticky | layoutStable;
            Object[] param = new Object[]{uiOptions};
            // Flags and setSystemUiVisibility are resolved by reflection
            Cocos2dxReflectionHelper.invokeInstanceMethod(activity.getWindow().getDecorView(), "setSystemUiVisibility", new Class[]{Integer.TYPE}, param);
        }

    }

    public static void fullScreen(Activity activity) {
        // Lower-casing means both "HUAWEI" and "Huawei" match, but the comparison is exact, so any
        // other brand string takes the else path.
        if(Build.BRAND.toLowerCase().equals("huawei")) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // setSystemUiVisibility replaces the flags, so on API 19 and above this call
            // overwrites the two just set with its larger set.
            hideVirtualButton(activity);
        } else {
            // layoutInDisplayCutoutMode exists only from API 28; the changed attributes must be
            // written back with setAttributes to take effect.
            if (Build.VERSION.SDK_INT >= 28) {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                activity.getWindow().setAttributes(lp);
            }
            SDKDemoUtils.hideBottomUIMenu(activity);
        }
    }
}
