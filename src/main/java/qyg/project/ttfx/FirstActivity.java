/*
 * Logo screen in the launch sequence. It shows each drawable in logos for the matching entry in
 * delays, then requests phone-state and storage permissions through AndPermission. Whether they
 * are granted or denied, it opens PrivacyPolicyActivity and finishes. The ImageView is the whole
 * content view, and ind is the index used for both arrays, so logos and delays must stay the same
 * length. The PermissionInterface hooks return a permission list and request code, and their
 * success and failure callbacks are empty.
 */
package qyg.project.ttfx;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.cjfx.aldk.R;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

public class FirstActivity extends Activity implements PermissionInterface {
    private PermissionHelper mPermissionHelper;
    ImageView iv;
    /**
     * Request code used when opening the app's permission settings page.
     */
    private final static int REQUEST_CODE_SETTING = 1024;
    /**
     * Parallel to delays: logos[i] stays on screen for delays[i] milliseconds.
     */
    int[] logos;
    long[] delays;
    /**
     * Starts at 0 as an int field default and is shared by onCreate and every postDelay step.
     */
    int ind;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logos = new int[]{R.drawable.jiankang};
        delays = new long[]{3_000};
        iv = new ImageView(this);
        // ind is 0 here, so the first logo shows at once and postDelay schedules its delay.
        iv.setBackgroundResource(logos[ind]);
        setContentView(iv);
        postDelay();
        Utils.fullScreen(this);



    }

    /**
     * delays[ind] is read when the step is posted, before the step increments ind. With one logo
     * and 3000 ms, the permission request starts three seconds after onCreate. With more logos,
     * each step shows the next image and posts itself again.
     */
    public void postDelay() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ind++;
                if (ind >= logos.length) {
                    requestPermission();
                } else {
                    iv.setBackgroundResource(logos[ind]);
                    postDelay();
                }
            }
        }, delays[ind]);
    }

    /**
     * Both the granted and the denied outcome call checkUpdate, so a refusal never stops the app
     * from moving on. RuntimeRationale supplies the explanation dialog the library shows when
     * asked.
     */
    private void requestPermission() {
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
     * Forwards directly to startGameActivity.
     */
    private void checkUpdate() {
        startGameActivity();
    }

    /**
     * finish() removes the logo screen so back from the privacy screen does not return here.
     */
    private void startGameActivity() {
        Intent intent = new Intent(FirstActivity.this, PrivacyPolicyActivity.class);
        startActivity(intent);
        finish();

    }

    /**
     * Display setting dialog.
     */
    private void showSettingDialog(Context context, final List<String> permissions) {
        // Turns permission constants into readable names, one per line of the message.
        final List<String> permissionNames = Permission.transformText(context, permissions);
        String message = "请给予以下权限：" + TextUtils.join("\n", permissionNames);

        new AlertDialog.Builder(context).setCancelable(false).setTitle("提示")
                .setMessage(message)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The positive button opens the system settings page; the negative button
                        // only closes the dialog.
                        setPermission();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }

    /**
     * Set permissions.
     */
    private void setPermission() {
        // Opens the app's permission settings through AndPermission, tagged with
        // REQUEST_CODE_SETTING.
        AndPermission.with(this).runtime().setting().start(REQUEST_CODE_SETTING);
    }

    @Override
    public String[] getPermissions() {
        // Manifest names for the same two permissions requested through AndPermission.
        return new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE
        };
    }

    @Override
    public int getPermissionsRequestCode() {
        return 10000;
    }

    @Override
    public void requestPermissionsSuccess() {
    }

    @Override
    public void requestPermissionsFail() {
    }

    /**
     * Non-cancelable dialog. The "取消" button calls executor.cancel() to abandon the request, and
     * "继续" calls executor.execute() to resume it.
     */
    final class RuntimeRationale implements Rationale<List<String>> {
        @Override
        public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
            new AlertDialog.Builder(context).setCancelable(false).setTitle("提示")
                    .setMessage("为保证游戏正常运行请授权")
                    .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            executor.cancel();
                        }
                    })
                    .setNegativeButton("继续", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            executor.execute();
                        }
                    }).show();
        }
    }
}
