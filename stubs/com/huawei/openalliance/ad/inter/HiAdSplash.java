/* Stand-in for Huawei's ad service (HiAd), which no registry here serves: a plain placeholder
 * that serves one placeholder ad for each non-empty slot id, answering later on the main thread. */
package com.huawei.openalliance.ad.inter;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.openalliance.ad.beans.parameter.AdSlotParam;

public class HiAdSplash {
    private static HiAdSplash instance;
    private int sloganDefTime;

    public static synchronized HiAdSplash getInstance(Context context) {
        if (instance == null) {
            instance = new HiAdSplash();
        }
        return instance;
    }

    /** How long the slogan stays up before the splash ad, in ms. */
    public void setSloganDefTime(int millis) {
        sloganDefTime = millis;
    }

    public int getSloganDefTime() {
        return sloganDefTime;
    }

    /** A splash ad is available when the slot names at least one id. */
    public boolean isAvailable(AdSlotParam param) {
        for (String adId : param.getAdIds()) {
            if (!TextUtils.isEmpty(adId)) {
                return true;
            }
        }
        return false;
    }
}
