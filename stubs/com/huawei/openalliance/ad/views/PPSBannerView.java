/* Stand-in for Huawei's ad service (HiAd), which no registry here serves: a plain placeholder
 * that serves one placeholder ad for each non-empty slot id, answering later on the main thread. */
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.data.BannerSize;

/** Shows the banner's placeholder once loaded, and loads anew every refresh seconds while shown. */
public class PPSBannerView extends TextView {
    private String adId;
    private BannerSize bannerSize = BannerSize.BANNER;
    private long refreshSeconds;

    public PPSBannerView(Context context) {
        super(context);
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setBannerSize(BannerSize bannerSize) {
        this.bannerSize = bannerSize;
    }

    public void setBannerRefresh(long refreshSeconds) {
        this.refreshSeconds = refreshSeconds;
    }

    public void loadAd() {
        HiAd.answer(new Runnable() {
            @Override
            public void run() {
                if (HiAd.serveError(getContext(), adId) != 0) {
                    return;
                }
                setText("广告 " + adId + " " + bannerSize.widthDp + "x" + bannerSize.heightDp);
                setTextColor(Color.WHITE);
                setBackgroundColor(Color.rgb(0, 0, 139));
                if (refreshSeconds > 0 && isAttachedToWindow()) {
                    HiAd.answer(this, refreshSeconds * 1000);
                }
            }
        }, HiAd.LOAD_MILLIS);
    }
}
