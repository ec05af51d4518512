/* Stand-in for Huawei's ad service (HiAd), which no registry here serves: a plain placeholder
 * that serves one placeholder ad for each non-empty slot id, answering later on the main thread. */
package com.huawei.openalliance.ad.inter.data;

import java.util.List;

public interface INativeAd {
    /** 3 and 103: one big image. */
    int getCreativeType();

    /** The addresses of the ad's images. */
    List<String> getImageInfos();

    String getTitle();
}
