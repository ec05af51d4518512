/* Stand-in for Huawei's ad service (HiAd), which no registry here serves: a plain placeholder
 * that serves one placeholder ad for each non-empty slot id, answering later on the main thread. */
package com.huawei.openalliance.ad.inter;

import android.app.Dialog;
import android.content.Context;

import com.huawei.openalliance.ad.inter.listeners.InterstitialAdListener;

public class InterstitialAd {
    private final Context context;
    private String adId;
    private InterstitialAdListener listener = new InterstitialAdListener();
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd() {
        HiAd.answer(new Runnable() {
            @Override
            public void run() {
                int error = HiAd.serveError(context, adId);
                if (error != 0) {
                    listener.onAdFailed(error);
                    return;
                }
                loaded = true;
                listener.onAdLoaded();
            }
        }, HiAd.LOAD_MILLIS);
    }

    /** Shows the loaded ad once; it closes when the viewer has watched it. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        final Dialog dialog = HiAd.showFullScreen(context, adId);
        HiAd.answer(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                listener.onAdClosed();
            }
        }, HiAd.SHOW_MILLIS);
    }
}
