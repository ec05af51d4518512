/*
 * Drives the JuHeAdSdk singleton from a running game screen under Robolectric and checks what
 * shows where and which callbacks arrive. Each test records callbacks as strings in heard. It
 * advances the main looper's fake clock, 500 ms for a load and 3000 ms for a display, then
 * inspects the container or the latest dialog. The singleton is shared, so state such as the
 * yujiazai flag and the loaded video list is reset by hand.
 */
package com.elvilia.huaweiad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.openalliance.ad.views.PPSBannerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import qyg.project.ttfx.TianTianFeiXia;

@RunWith(RobolectricTestRunner.class)
public class JuHeAdSdkTest {
    private final List<String> heard = new ArrayList<>();
    /**
     * Field initializers run per test instance, so each test starts with an empty list and a new
     * listener.
     */
    private final JuHeAdListener listener = recorder(heard);
    private final JuHeAdSdk sdk = JuHeAdSdk.getInstance();
    private Activity game;
    private ViewGroup container;

    /**
     * Static so a test can make a second recorder that writes to its own list.
     */
    private static JuHeAdListener recorder(final List<String> heard) {
        return new JuHeAdListener() {
            @Override
            public void showSuccess() {
                heard.add("success");
            }

            @Override
            public void showFailed() {
                heard.add("failed");
            }

            @Override
            public void close() {
                heard.add("close");
            }
        };
    }

    private static void idle(long millis) {
        // Runs main-looper tasks that fall due within millis of fake time, so delayed loads and
        // closes happen without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The game screen sets the wrapper up; its bottom container is the content's second child. */
    @Before
    public void startTheGame() {
        // setup runs create, start and resume, so onCreate has already initialised the SDK.
        game = Robolectric.buildActivity(TianTianFeiXia.class).setup().get();
        // Child 0 is the black view that TianTianFeiXia sets as content.
        container = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(1);
    }

    @Test
    public void bannerShowsInTheBottomContainerAndCloses() {
        sdk.showBanner(listener);
        // Half a second lets the banner load; its text begins with the banner slot id.
        idle(500);
        PPSBannerView banner = (PPSBannerView) container.getChildAt(0);
        assertTrue(banner.getText().toString().startsWith("广告 YOUR_BANNER_AD_ID"));
        // closeBanner empties the container at once, with no looper step.
        sdk.closeBanner();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void bannerAfterANativeInterstitialIsBackAtTheBottom() {
        sdk.showNativeChaping(listener);
        idle(500);
        // No wait follows, so showBanner itself must put the gravity back to bottom centre after
        // the native interstitial moved the container.
        sdk.showBanner(listener);
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM,
                ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
    }

    @Test
    public void emptySlotIdsReportShowFailed() {
        // Re-initialising with empty ids replaces the ids from onCreate; each show then fails at
        // once, one failed per call, before any looper step.
        sdk.initOnActivity(game, "", "", "", "", false);
        sdk.showBanner(listener);
        sdk.showChaPing(listener);
        sdk.showNativeChaping(listener);
        sdk.showVideo(listener);
        assertEquals(Arrays.asList("failed", "failed", "failed", "failed"), heard);
    }

    @Test
    public void interstitialWithoutPreloadingLoadsShowsAndReportsClose() {
        // The preload flag is off, so the call loads first, and after 500 ms a plain Dialog is up.
        sdk.showChaPing(listener);
        idle(500);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing() && ad.getClass() == Dialog.class);
        // After another 3 s the dialog closes by itself, and only close is heard, with no success.
        idle(3000);
        assertFalse(ad.isShowing());
        assertEquals(Arrays.asList("close"), heard);
    }

    @Test
    public void preloadedInterstitialShowsAtOnceAndAMissingOneFailsAndLoadsTheNext() {
        // The flag is read when the game sets up, so it is set before startTheGame runs again and
        // reset in finally so later tests load on demand.
        JuHeAdSdk.yujiazai = true;
        try {
            startTheGame();
            idle(500);
            // The preloaded ad is ready, so it shows with no wait.
            sdk.showChaPing(listener);
            Dialog first = ShadowDialog.getLatestDialog();
            assertTrue(first.isShowing() && first.getClass() == Dialog.class);
            idle(3000);
            // The preloaded ad is used up, so this call fails at once and starts loading the next.
            sdk.showChaPing(listener);
            assertEquals(Arrays.asList("close", "failed"), heard);
            idle(500);
            // 500 ms later the next preloaded ad shows at once as a new dialog.
            sdk.showChaPing(listener);
            assertNotSame(first, ShadowDialog.getLatestDialog());
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            JuHeAdSdk.yujiazai = false;
        }
    }

    @Test
    public void nativeInterstitialShowsTheBigImageViewThatCanBeClosed() {
        sdk.showNativeChaping(listener);
        idle(500);
        // Unlike the plain interstitial, success is heard once the native ad is placed.
        assertEquals(Arrays.asList("success"), heard);
        // Child 0 is the title area from NativeViewFactory and child 1 is its close button.
        ViewGroup adView = (ViewGroup) container.getChildAt(0);
        assertEquals("广告 YOUR_INTERSTITIAL_AD_ID", ((TextView) adView.getChildAt(0)).getText().toString());
        adView.getChildAt(1).performClick();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void videoRewardsOnceLoadedAndOnlyOneShowStartsAtATime() {
        // The loaded list lives as long as the process: start as a new process does, with none.
        ReflectionHelpers.setField(sdk, "rewardAdList", null);
        // With nothing loaded the call toasts "no ad for now" and fails, but it starts a load.
        sdk.showVideo(listener);
        assertEquals("暂无广告", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("failed"), heard);

        idle(500);
        List<String> second = new ArrayList<>();
        // The first call starts the show; the second, made while it plays, is dropped with no
        // callback at all.
        sdk.showVideo(listener);
        sdk.showVideo(recorder(second));
        // success is heard only after the 3 s play.
        idle(3000);
        assertEquals(Arrays.asList("failed", "success"), heard);
        assertTrue(second.isEmpty());
    }

    @Test
    public void anExpiredVideoFailsAndTheNextOneIsLoaded() {
        // 500 ms loads the video, and one hour and 1 ms more (500 + 3,600,000 + 1 = 3,600,501 ms)
        // takes it past its lifetime, so the show fails and a fresh load plays after another 500
        // ms.
        idle(500 + 60 * 60 * 1000 + 1);
        sdk.showVideo(listener);
        idle(500);
        sdk.showVideo(listener);
        idle(3000);
        assertEquals(Arrays.asList("failed", "success"), heard);
    }
}
