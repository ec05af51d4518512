/* Stand-in for Huawei's ad service (HiAd), which no registry here serves: a plain placeholder
 * that serves one placeholder ad for each non-empty slot id, answering later on the main thread. */
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.openalliance.ad.beans.parameter.AdSlotParam;
import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.HiAdSplash;
import com.huawei.openalliance.ad.inter.listeners.AdListener;

/** Shows the slogan while the ad loads, then the ad until the viewer has watched it. */
public class PPSSplashView extends FrameLayout {
    private AdSlotParam adSlotParam;
    private AdListener adListener;
    private int sloganResId;
    private View logo;
    private int logoResId;
    private int mediaNameResId;

    public PPSSplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSlotParam(AdSlotParam adSlotParam) {
        this.adSlotParam = adSlotParam;
    }

    public void setSloganResId(int sloganResId) {
        this.sloganResId = sloganResId;
    }

    public void setLogo(View logo) {
        this.logo = logo;
    }

    public void setLogoResId(int logoResId) {
        this.logoResId = logoResId;
    }

    public void setMediaNameResId(int mediaNameResId) {
        this.mediaNameResId = mediaNameResId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The splash ad in this stub is a placeholder made on the device, unlike the Huawei ad SDK,
     * which fetches splash ads from its ad server.
     */
    public void loadAd() {
        setBackgroundResource(sloganResId);
        final String adId = adSlotParam.getAdIds().isEmpty() ? null : adSlotParam.getAdIds().get(0);
        HiAd.answer(new Runnable() {
            @Override
            public void run() {
                int error = HiAd.serveError(getContext(), adId);
                if (error != 0) {
                    adListener.onAdFailedToLoad(error);
                    return;
                }
                final TextView ad = HiAd.adView(getContext(), getContext().getString(mediaNameResId) + " " + adId);
                ad.setCompoundDrawablesWithIntrinsicBounds(0, logoResId, 0, 0);
                addView(ad);
                logo.setVisibility(VISIBLE);
                adListener.onAdLoaded();
                HiAd.answer(new Runnable() {
                    @Override
                    public void run() {
                        removeView(ad);
                        adListener.onAdDismissed();
                    }
                }, HiAd.SHOW_MILLIS);
            }
        }, HiAdSplash.getInstance(getContext()).getSloganDefTime());
    }
}
