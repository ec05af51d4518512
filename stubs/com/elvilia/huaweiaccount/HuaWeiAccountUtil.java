/* Stand-in for the Huawei account sign-in, which no registry here serves: a plain placeholder that
 * signs the player in on this device and reports on the main thread. */
package com.elvilia.huaweiaccount;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class HuaWeiAccountUtil {
    private static HuaWeiAccountUtil instance;
    private Application application;

    public static HuaWeiAccountUtil getInstance() {
        if (instance == null) {
            instance = new HuaWeiAccountUtil();
        }
        return instance;
    }

    public void huaweiOnApplication(Application application) {
        this.application = application;
    }

    /**
     * Needs huaweiOnApplication and a network. The first sign-in makes the player's id, and later
     * ones find it.
     */
    public void huaweiLogin(final Activity activity, final HuaWeiLoginListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                NetworkInfo network = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                        .getActiveNetworkInfo();
                if (application == null || network == null || !network.isConnected()) {
                    listener.failed();
                    return;
                }
                SharedPreferences account = application.getSharedPreferences("huawei_account", Context.MODE_PRIVATE);
                if (!account.contains("playerId")) {
                    account.edit().putString("playerId", UUID.randomUUID().toString()).apply();
                }
                listener.success();
            }
        });
    }

    /** The sign-in here opens no page, so no result comes back to take. */
    public void huaweiOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    /** Nothing here follows the activity's life. */
    public void huaweiOnResume(Activity activity) {
    }

    public void huaweiOnPause(Activity activity) {
    }
}
