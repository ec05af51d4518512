/* Stand-in for Huawei's ad service (HiAd), which no registry here serves: a plain placeholder
 * that serves one placeholder ad for each non-empty slot id, answering later on the main thread. */
package com.huawei.openalliance.ad.inter;

import android.content.Context;

import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.listeners.NativeAdListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeAdLoader {
    private final Context context;
    private final String[] adIds;
    private NativeAdListener listener;
    private boolean directReturnVideoAd;

    public NativeAdLoader(Context context, String[] adIds) {
        this.context = context;
        this.adIds = adIds;
    }

    /** The placeholders are big images, so no video ad is ever returned. */
    public void enableDirectReturnVideoAd(boolean enable) {
        directReturnVideoAd = enable;
    }

    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * This stub ignores the test flag and makes its ads here on the device, unlike the Huawei ad
     * SDK, which requests ads from its ad server.
     */
    public void loadAds(final int count, boolean test) {
        HiAd.answer(new Runnable() {
            @Override
            public void run() {
                Map<String, List<INativeAd>> ads = new HashMap<>();
                int error = HiAd.ERROR_NO_AD;
                for (final String adId : adIds) {
                    error = HiAd.serveError(context, adId);
                    if (error != 0) {
                        continue;
                    }
                    List<INativeAd> list = new ArrayList<>();
                    for (int i = 0; i < count; i++) {
                        list.add(new INativeAd() {
                            @Override
                            public int getCreativeType() {
                                return 3;
                            }

                            @Override
                            public List<String> getImageInfos() {
                                return Collections.singletonList("placeholder:" + adId);
                            }

                            @Override
                            public String getTitle() {
                                return "广告 " + adId;
                            }
                        });
                    }
                    ads.put(adId, list);
                }
                if (ads.isEmpty()) {
                    listener.onAdFailed(error);
                } else {
                    listener.onAdsLoaded(ads);
                }
            }
        }, HiAd.LOAD_MILLIS);
    }
}
