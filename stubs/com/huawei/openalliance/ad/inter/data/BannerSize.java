/* Stand-in for Huawei's ad service (HiAd), which no registry here serves: a plain placeholder
 * that serves one placeholder ad for each non-empty slot id, answering later on the main thread. */
package com.huawei.openalliance.ad.inter.data;

public class BannerSize {
    public static final BannerSize BANNER = new BannerSize(320, 50);

    public final int widthDp;
    public final int heightDp;

    private BannerSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }
}
