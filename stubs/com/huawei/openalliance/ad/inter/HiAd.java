/* Stand-in for Huawei's ad service (HiAd), which no registry here serves: a plain placeholder
 * that serves one placeholder ad for each non-empty slot id, answering later on the main thread. */
package com.huawei.openalliance.ad.inter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

public class HiAd {
    /** Used by this stand-in's classes: how long a load takes and how long a viewer watches an ad. */
    public static final long LOAD_MILLIS = 500;
    public static final long SHOW_MILLIS = 3000;
    public static final int ERROR_NO_AD = 204;
    public static final int ERROR_NETWORK = 1002;

    private static HiAd instance;
    private boolean userInfoEnabled;
    private boolean logEnabled;
    private int logLevel;

    public static synchronized HiAd getInstance(Context context) {
        if (instance == null) {
            instance = new HiAd();
        }
        return instance;
    }

    public void enableUserInfo(boolean enable) {
        userInfoEnabled = enable;
    }

    public void initLog(boolean enable, int level) {
        logEnabled = enable;
        logLevel = level;
    }

    /** Used by this stand-in's classes: answers on the main thread after delayMillis. */
    public static void answer(Runnable answer, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(answer, delayMillis);
    }

    /** Used by this stand-in's classes: 0 when an ad for adId can be fetched now, else the error. */
    public static int serveError(Context context, String adId) {
        if (TextUtils.isEmpty(adId)) {
            return ERROR_NO_AD;
        }
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return network != null && network.isConnected() ? 0 : ERROR_NETWORK;
    }

    /** Used by this stand-in's classes: the placeholder that stands for the ad of adId. */
    public static TextView adView(Context context, String adId) {
        TextView ad = new TextView(context);
        ad.setText("广告 " + adId);
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.rgb(128, 0, 128));
        return ad;
    }

    /** Used by this stand-in's classes: shows the placeholder of adId over the whole screen. */
    public static Dialog showFullScreen(Context context, String adId) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(adView(context, adId));
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
