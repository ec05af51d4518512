/*
 * Runs once per process before any activity starts. Its onCreate starts the aggregated ad library
 * first and then the account library, and hands each of them the application instance as context.
 */
package qyg.project.ttfx;

import android.app.Application;

import com.elvilia.huaweiaccount.HuaWeiAccountUtil;
import com.elvilia.huaweiad.JuHeAdSdk;

public class Appliction extends Application {

    private String gamePrivate = "YOUR_GAME_PRIVATE_KEY";
    private String gamePublic = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCUwSbPwlzYbnLJ2yQskUdp1VxHlVnJzUaE43TnErhsg+1UH4qmVd0MP2" +
            "16s2EcRdNh5cme9vhrBr3+Rtb4rjPLP1/EHyhVNNdtuKKO+CMKuXpuen3YUoM0yi01jUjVoeZQGg+LasGofyLR+gDWBuiQEhb" +
            "pUYaAwD1xp7XkFY6qowIDAQAB";
    private String payPrivate = "YOUR_PAY_PRIVATE_KEY";


    @Override
    public void onCreate() {
        super.onCreate();
        /**聚合广告初始化*/
        JuHeAdSdk.getInstance().initOnApplication(this);
        /**华为初始化*/
        HuaWeiAccountUtil.getInstance().huaweiOnApplication(this);
    }
}
