/*
 * On create it sets a black content view and goes full screen. It then sets up the ad wrapper with
 * the slot ids from Constant, and analytics with the device's ANDROID_ID. Last, it shows the
 * anti-addiction dialog unless the player is already verified.
 */
package qyg.project.ttfx;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import com.elvilia.huaweiad.JuHeAdSdk;

/**
 * The game screen. The engine's view is not part of this project, so a plain view stands in its
 * place; the ads, the analytics and the anti-addiction check start here.
 */
public class TianTianFeiXia extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View engineView = new View(this);
        engineView.setBackgroundColor(Color.BLACK);
        setContentView(engineView);
        Utils.fullScreen(this);

        // The interstitial id goes in both the third and fifth places, and both the plain and the
        // native interstitial show it.
        JuHeAdSdk.getInstance().initOnActivity(this, Constant.bannerId, Constant.chapingId, Constant.videoId, Constant.chapingId, Constant.debug);
        // ANDROID_ID is the third argument, which the analytics helper stores as gameServer.
        new TD_tongji().init(this, "huawei", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));

        // 未实名时弹出防沉迷提示
        if (!FangChenMiDialog.checkShiMing(this)) {
            new FangChenMiDialog(this, new FangChenMiDialog.authCallback() {
                @Override
                public void callback(boolean result) {
                    // Only logs the result; the game goes on either way.
                    Log.e("tiantian", "实名认证：" + result);
                }
            }).show();
        }
    }
}
