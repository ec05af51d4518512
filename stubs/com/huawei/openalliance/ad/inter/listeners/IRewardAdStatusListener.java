/* Stand-in for Huawei's ad service (HiAd), which no registry here serves: a plain placeholder
 * that serves one placeholder ad for each non-empty slot id, answering later on the main thread. */
package com.huawei.openalliance.ad.inter.listeners;

public interface IRewardAdStatusListener {
    void onAdShown();

    void onAdClicked();

    void onAdCompleted();

    void onAdClosed();

    void onAdError(int errorCode, int extra);

    void onRewarded();
}
