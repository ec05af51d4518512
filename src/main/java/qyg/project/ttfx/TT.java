/*
 * Shows the tt layout and at once starts a Huawei account login, reporting the result only through
 * error-level log lines tagged "tt".
 */
package qyg.project.ttfx;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.cjfx.aldk.R;
import com.elvilia.huaweiaccount.HuaWeiAccountUtil;
import com.elvilia.huaweiaccount.HuaWeiLoginListener;

public class TT extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tt);

        // Both callbacks only log, so neither a successful nor a failed login changes the screen
        // or any state; the anonymous listener keeps a reference to this activity.
        HuaWeiAccountUtil.getInstance().huaweiLogin(this, new HuaWeiLoginListener() {
            @Override
            public void success() {
                Log.e("tt", "login success");
            }

            @Override
            public void failed() {
                Log.e("tt", "login failed");
            }
        });
    }
}
