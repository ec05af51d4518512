/* Stand-in for Huawei's ad service (HiAd), which no registry here serves: a plain placeholder
 * that serves one placeholder ad for each non-empty slot id, answering later on the main thread. */
package com.huawei.openalliance.ad.inter.data;

import android.app.Activity;

import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;

public interface IRewardAd {
    boolean isExpired();

    boolean isValid();

    void setMute(boolean mute);

    void show(Activity activity, IRewardAdStatusListener listener);
}
