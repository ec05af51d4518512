/*
 * Builds a native ad view as a FrameLayout whose first child is the title area and whose second is
 * a close button. The caller adds the returned view to container itself, and the button later
 * removes it from that same container.
 */
package com.elvilia.huaweiad;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.openalliance.ad.inter.data.INativeAd;

/**
 * Builds the views of native ads.
 */
public class NativeViewFactory {

    /**
     * The ad's big image with its title, and a close button that takes the view out of container.
     * No image loader is in the project, so the image area shows the title on a plain colour.
     */
    public static View createBigImg4InterstitialAdView(INativeAd nativeAd, final ViewGroup container) {
        // The context comes from container, so the new views live in the container's window.
        Context context = container.getContext();
        final FrameLayout adView = new FrameLayout(context);

        TextView image = new TextView(context);
        image.setText(nativeAd.getTitle());
        image.setGravity(Gravity.CENTER);
        image.setTextColor(Color.WHITE);
        image.setBackgroundColor(Color.rgb(0, 100, 0));
        // 16:9 in the 1000 px wide container that JuHeAdSdk gives native ads.
        adView.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1000 * 9 / 16));

        Button close = new Button(context);
        // The label reads "close" for the player.
        close.setText("关闭");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes only this ad view; other children of container stay, and no listener is
                // told.
                container.removeView(adView);
            }
        });
        // Added after the image so it draws on top, pinned to the top end corner.
        adView.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return adView;
    }
}
