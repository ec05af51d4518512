/* Stand-in for Huawei's ad service (HiAd), which no registry here serves: a plain placeholder
 * that serves one placeholder ad for each non-empty slot id, answering later on the main thread. */
package com.huawei.openalliance.ad.inter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;

import com.huawei.openalliance.ad.inter.data.IRewardAd;
import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;
import com.huawei.openalliance.ad.inter.listeners.RewardAdListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RewardAdLoader {
    /** A loaded reward ad may be shown within this time. */
    private static final long VALID_MILLIS = 60 * 60 * 1000;

    private final Context context;
    private final String[] adIds;
    private RewardAdListener listener;

    public RewardAdLoader(Context context, String[] adIds) {
        this.context = context;
        this.adIds = adIds;
    }

    public void setListener(RewardAdListener listener) {
        this.listener = listener;
    }

    /**
     * This stub ignores deviceType and test and makes one ad here on the device for each slot that
     * passes serveError, unlike the Huawei ad SDK, which requests ads from its ad server.
     */
    public void loadAds(int deviceType, boolean test) {
        HiAd.answer(new Runnable() {
            @Override
            public void run() {
                Map<String, List<IRewardAd>> ads = new HashMap<>();
                int error = HiAd.ERROR_NO_AD;
                for (String adId : adIds) {
                    error = HiAd.serveError(context, adId);
                    if (error == 0) {
                        ads.put(adId, Collections.<IRewardAd>singletonList(new PlaceholderRewardAd(adId)));
                    }
                }
                if (ads.isEmpty()) {
                    listener.onAdFailed(error);
                } else {
                    listener.onAdsLoaded(ads);
                }
            }
        }, HiAd.LOAD_MILLIS);
    }

    /** Can be shown once, within VALID_MILLIS of its load. */
    private static class PlaceholderRewardAd implements IRewardAd {
        private final String adId;
        private final long loadedAt = SystemClock.elapsedRealtime();
        private boolean shown;
        private boolean mute;

        PlaceholderRewardAd(String adId) {
            this.adId = adId;
        }

        @Override
        public boolean isExpired() {
            return SystemClock.elapsedRealtime() - loadedAt > VALID_MILLIS;
        }

        @Override
        public boolean isValid() {
            return !shown;
        }

        @Override
        public void setMute(boolean mute) {
            this.mute = mute;
        }

        @Override
        public void show(Activity activity, final IRewardAdStatusListener listener) {
            if (shown || isExpired()) {
                listener.onAdError(HiAd.ERROR_NO_AD, 0);
                return;
            }
            shown = true;
            final Dialog dialog = HiAd.showFullScreen(activity, adId);
            HiAd.answer(new Runnable() {
                @Override
                public void run() {
                    listener.onAdShown();
                }
            }, 0);
            HiAd.answer(new Runnable() {
                @Override
                public void run() {
                    listener.onAdCompleted();
                    listener.onRewarded();
                    dialog.dismiss();
                    listener.onAdClosed();
                }
            }, HiAd.SHOW_MILLIS);
        }
    }
}
