/* Stand-in for Huawei's ad service (HiAd), which no registry here serves: a plain placeholder
 * that serves one placeholder ad for each non-empty slot id, answering later on the main thread. */
package com.huawei.openalliance.ad.inter.listeners;

public class InterstitialAdListener {
    public void onAdLoaded() {
    }

    public void onAdFailed(int errorCode) {
    }

    public void onAdClosed() {
    }
}
