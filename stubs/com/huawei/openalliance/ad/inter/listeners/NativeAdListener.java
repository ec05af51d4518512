/* Stand-in for Huawei's ad service (HiAd), which no registry here serves: a plain placeholder
 * that serves one placeholder ad for each non-empty slot id, answering later on the main thread. */
package com.huawei.openalliance.ad.inter.listeners;

import com.huawei.openalliance.ad.inter.data.INativeAd;

import java.util.List;
import java.util.Map;

public interface NativeAdListener {
    void onAdsLoaded(Map<String, List<INativeAd>> ads);

    void onAdFailed(int errorCode);
}
