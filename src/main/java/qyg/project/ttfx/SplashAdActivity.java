/*
 * Launch splash. It requests phone-state and storage permissions, then tries to show a splash ad
 * and moves on to FirstActivity. Control runs onCreate, requestPermission, checkUpdate, loadAd.
 * loadAd jumps straight on in multi-window mode or when the ad library reports nothing available.
 * Otherwise it loads the ad into the layout's splash view and arms an 8-second timeout. jump() is
 * the single exit, guarded by hasPaused, and ad dismissal, the focused timeout and onRestart all
 * lead into it.
 */
package qyg.project.ttfx;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;

import com.cjfx.aldk.R;
import com.huawei.openalliance.ad.beans.parameter.AdSlotParam;
import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.HiAdSplash;
import com.huawei.openalliance.ad.inter.listeners.AdListener;
import com.huawei.openalliance.ad.views.PPSSplashView;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;
import java.util.List;

public class SplashAdActivity extends Activity {
    private static String TAG = "SplashAdActivity";

    /**
     * Guard for jump(). It becomes true once the next screen has been started or this one has
     * stopped, so later calls do nothing until onRestart clears it.
     */
    private boolean hasPaused = false;
    /**
     * 广告最大展示时间
     */
    private static final int AD_TIMEOUT = 8000;
    /**
     * Identifies the timeout message so it can be removed before re-arming and on stop.
     */
    private static final int MSG_AD_TIMEOUT = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the launcher starts this activity while the task already holds other activities, it
        // finishes instead of stacking a second splash on the running app.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(intent.getAction())) {
                finish();
                return;
            }
        }
        setContentView(R.layout.splash_layout);
        Log.e("ryw", "brand" + Build.BRAND);
        Utils.fullScreen(this);
        requestPermission();
    }

    private void requestPermission() {

        // Granted or denied, checkUpdate runs, so permissions never block the splash.
        AndPermission.with(this)
                .runtime()
                .permission(
                        Permission.READ_PHONE_STATE,
                        Permission.WRITE_EXTERNAL_STORAGE)
                .rationale(new RuntimeRationale())
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Log.e("ryw", "用户授权");
                        checkUpdate();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        checkUpdate();
                    }
                })
                .start();

    }

    /**
     * Hides the virtual buttons through Utils, then loads the ad.
     */
    void checkUpdate() {
        Utils.hideVirtualButton(this);
        loadAd();

    }

    /**
     * 广告超时后跳转
     */
    private Handler timeoutHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Jumps only while this window has focus. Without focus the message is dropped with no
            // retry, and moving on is left to onAdDismissed or onRestart. Returning false lets the
            // Handler's own handleMessage run as well.
            if (SplashAdActivity.this.hasWindowFocus()) {
                jump();
            }
            return false;
        }
    });

    /**
     * 跳转到下一个页面，只执行一次
     */

    private void jump() {
        // The first caller wins. The guard is set before FirstActivity starts, so a later path,
        // such as the timeout after dismissal, cannot start it twice.
        if (!hasPaused) {
            hasPaused = true;

            Intent intent = new Intent(SplashAdActivity.this, FirstActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onStop() {
        // Stopping cancels the pending timeout and blocks jump(), so nothing launches while this
        // screen is in the background.
        timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
        hasPaused = true;
        super.onStop();
    }

    private void loadAd() {
        // In multi-window mode the ad is skipped and the app jumps on directly.
        if (isMultiWin()) {
            jump();
            return;
        }
        HiAd.getInstance(this).enableUserInfo(true);
        // UiHelper decides the orientation from this activity; the result selects the orientation
        // code below.
        boolean isLandscape = UiHelper.isLandscape(this);
        // 0: 横屏, 1: 竖屏
        int orientation = 0;
        if (!isLandscape) {
            orientation = 1;
        }

        List<String> adIds = new ArrayList<>(1);

        // Constant.debug switches between a fixed test slot id and the configured splash id.
        if (Constant.debug) {
            adIds.add("j2kvcvt4p0");//测试开屏
        } else {
            adIds.add(Constant.splashId);//开屏
        }

        // The builder is built twice, once for the availability check and once for the view, so
        // both get identical ids, device type and orientation.
        AdSlotParam.Builder adParamBuilder = new AdSlotParam.Builder();
        adParamBuilder.setAdIds(adIds)
                .setDeviceType(4)
                .setOrientation(orientation)
                .setTest(false);

        HiAdSplash.getInstance(this).setSloganDefTime(2000);
        // If no ad is available for these parameters, the screen moves on immediately and the
        // timeout is never armed.
        if (!HiAdSplash.getInstance(this).isAvailable(adParamBuilder.build())) {
            jump();
            return;
        }

        PPSSplashView splashView = findViewById(R.id.splash_ad_view);
        TextView textView = findViewById(R.id.app_version);
        // Shows the version name in the layout's text. A missing package only prints the stack
        // trace and leaves the text unchanged.
        try {
            PackageInfo packageInfo = this.getPackageManager()
                    .getPackageInfo(this.getPackageName(), 0);
            textView.setText(packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        splashView.setAdSlotParam(adParamBuilder.build());
        splashView.setSloganResId(R.mipmap.bg);
        splashView.setLogo(findViewById(R.id.logo));
        splashView.setLogoResId(R.drawable.icon);
        splashView.setMediaNameResId(R.string.app_name);
        // A load failure only logs, so the 8-second timeout is what moves the screen on.
        splashView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d(TAG, "onAdFailedToLoad: " + errorCode);
            }

            @Override
            public void onAdLoaded() {
                Log.d(TAG, "onAdLoaded");
            }

            @Override
            public void onAdDismissed() {
                // App jumps to the next screen after the ad disappears.
                Log.d(TAG, "onAdDismissed");
                jump();
            }
        });
        splashView.loadAd();
        // Any earlier timeout is removed first so only one is pending. The new one fires 8000 ms
        // after loading starts.
        timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
        timeoutHandler.sendEmptyMessageDelayed(MSG_AD_TIMEOUT, AD_TIMEOUT);
    }

    private boolean isMultiWin() {
        // isInMultiWindowMode exists from API 24, so older devices count as not in multi-window
        // mode.
        return Build.VERSION.SDK_INT >= 24 && isInMultiWindowMode();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Clearing the guard set by onStop lets jump() run now, so coming back after leaving
        // mid-ad goes straight to FirstActivity.
        hasPaused = false;
        jump();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Non-cancelable dialog. "继续" resumes the permission request through executor.execute() and
     * "取消" abandons it through executor.cancel().
     */
    final class RuntimeRationale implements Rationale<List<String>> {
        @Override
        public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
            new AlertDialog.Builder(context).setCancelable(false).setTitle("提示")
                    .setMessage("为保证游戏正常运行请授权")
                    .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            executor.execute();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            executor.cancel();
                        }
                    }).show();
        }
    }
}
