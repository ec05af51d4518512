/*
 * Shows one of two HTML pages bundled in the app's assets in a WebView, closes on a back button,
 * and applies full-screen mode.
 */
package qyg.project.ttfx;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.cjfx.aldk.R;

public class WebViewActivity extends Activity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web);

        final WebView webView = findViewById(R.id.web);
        String type = getIntent().getStringExtra("type");

        // Only the exact extra "yinsi" loads yinsi.htm; a missing extra or any other value loads
        // yonghuxieyi.htm.
        if("yinsi".equals(type)) {
            webView.loadUrl("file:///android_asset/web/yinsi.htm");
        } else {
            webView.loadUrl("file:///android_asset/web/yonghuxieyi.htm");
        }

        findViewById(R.id.btn_backgame).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The WebView is destroyed before finish, so leaving through this button releases
                // it.
                webView.destroy();
                finish();
            }
        });

        Utils.fullScreen(this);

    }
}
