/*
 * Wraps the ad SDK in one shared singleton that loads and shows a bottom banner, an interstitial,
 * a native interstitial and a rewarded video. initOnApplication turns on SDK logging once per
 * process. initOnActivity must run before any show call, because it stores the activity and slot
 * ids, adds the container that banner and native views share, and starts loading rewarded videos.
 * Each show method hops onto the UI thread, reports showFailed at once when its slot id is empty,
 * and otherwise keeps the caller's listener in a field for later SDK callbacks. The static
 * yujiazai flag selects between preloading interstitials and loading one per show call.
 */
package com.elvilia.huaweiad;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.InterstitialAd;
import com.huawei.openalliance.ad.inter.NativeAdLoader;
import com.huawei.openalliance.ad.inter.RewardAdLoader;
import com.huawei.openalliance.ad.inter.data.BannerSize;
import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.data.IRewardAd;
import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;
import com.huawei.openalliance.ad.inter.listeners.InterstitialAdListener;
import com.huawei.openalliance.ad.inter.listeners.NativeAdListener;
import com.huawei.openalliance.ad.inter.listeners.RewardAdListener;
import com.huawei.openalliance.ad.views.PPSBannerView;

import java.util.List;
import java.util.Map;

public class JuHeAdSdk {
    private static JuHeAdSdk instance;

    private String TAG = "JuHeAdSdk";
    private Activity mActivity;
    private PPSBannerView mBannerView;
    private INativeAd nativeAd;
    /**
     * Replaced by a fresh object on every initChaPing call; the previous one is dropped.
     */
    InterstitialAd mInterstitialAd;
    private RewardAdLoader rewardAdLoader;
    /**
     * Null until the first reward load succeeds; each later successful load replaces it with the
     * list stored under videoId, and showVideo only reads index 0.
     */
    private List<IRewardAd> rewardAdList;
    private boolean canShowBanner = true;
    /**
     * Reset to false when a showing starts, set by onRewarded, and read in onAdClosed to choose
     * between showSuccess and showFailed.
     */
    private boolean canReward = false;
    // 激励视频展示中时为 false，防止重复调用
    private boolean canReport = true;
    JuHeAdListener bannerListener;
    JuHeAdListener chaPingListener;
    private JuHeAdListener videoListener;
    JuHeAdListener nativeChapingListener;

    private String bannerId = "";// banner
    private String chapingId = "";// 插屏
    private String videoId = "";// 视频
    private String nativeId = "";// 原生插屏

    private boolean loadEndShowVideo = false;
    private boolean testDevice;
    /**
     * Guards initOnApplication against running twice.
     */
    private boolean isInitEnd = false;
    /**
     * Set at the very end of initOnActivity; showBanner does nothing until it is true.
     */
    private boolean initEnd = false;
    private boolean landscape = false;// 是否横屏显示
    /**
     * Created by initBannerView; banner and native views are swapped in and out of this one
     * container.
     */
    private FrameLayout view_root_banner;
    // 预加载插屏广告只有成功后再显示
    public  static boolean yujiazai;
    private boolean shaChaping =false;

    private JuHeAdSdk() {
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards, so every
     * field below is shared by all callers.
     */
    public static JuHeAdSdk getInstance() {
        if (null == instance) {
            instance = new JuHeAdSdk();
        }
        return instance;
    }

    private void _log(String msg) {
        // Everything goes out at error level under TAG, whatever the message.
        Log.e(TAG, msg);
    }

    //整个应用调用一次。
    public void initOnApplication(Application mApplication) {

        Log.e("JuHeSdk","开始初始化");
        // A second call returns here, so SDK logging is configured only once.
        if (isInitEnd) {
            Log.e("JuHeSdk","重复初始化");
            return;
        }
        HiAd.getInstance(mApplication).initLog(true, Log.INFO);

        isInitEnd = true;
        _log("is test device:" + testDevice);
    }

    // 主页面调用至少一次
    public void initOnActivity(final Activity mActivity, String banner, String chaping, String video, String nativeid,boolean istest) {
        HiAd.getInstance(mActivity).enableUserInfo(true);

        int orientation = mActivity.getResources().getConfiguration().orientation;
        // An orientation that is neither landscape nor portrait leaves the previous value in
        // place.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscape = true;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            landscape = false;
        }
        bannerId=banner;
        chapingId=chaping;
        videoId=video;
        nativeId=nativeid;

        // 测试模式使用测试广告位
        if (istest) {
            bannerId = "j1pcnpx5tu";
            chapingId = "teste9ih9j0rc3";
            videoId = "e7hm5vx799";
            nativeId = "teste9ih9j0rc3";
        }

        // These checks look at the arguments, not the final ids, so in test mode an empty argument
        // is still logged even though a test id is used.
        if (TextUtils.isEmpty(banner)) {
            _log("bannerId " + " is Empty");
        }
        if (TextUtils.isEmpty(chaping)) {
            _log("chapingId " + " is Empty");
        }
        if (TextUtils.isEmpty(video)) {
            _log("videoId " + " is Empty");
        }

        // The activity is stored before initChaPing, initBannerView and loadVideo run, because all
        // three use it.
        this.mActivity = mActivity;
        shaChaping = false;
        // With preloading on, an interstitial starts loading now so a later showChaPing can show
        // it at once.
        if(yujiazai){
            initChaPing();
        }
        // Every call adds a new container to the activity's content, and the field keeps only the
        // latest one.
        initBannerView();

        loadEndShowVideo = false;
        // Reward ads start loading here so the first showVideo usually finds a list.
        loadVideo();
        initEnd = true;
    }

    private void loadVideo() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A new loader is built on each call; its listener simply overwrites rewardAdList
                // when results arrive.
                rewardAdLoader = new RewardAdLoader(mActivity, new String[]{videoId});
                rewardAdLoader.setListener(new RewardAdListener() {
                    @Override
                    public void onAdsLoaded(Map<String, List<IRewardAd>> ad) {
                        rewardAdList = ad.get(videoId);
                    }

                    @Override
                    public void onAdFailed(int errorCode) {
                        // Only logged; rewardAdList keeps whatever it held before.
                        Log.e(TAG, "RewardAdListener.onAdFailed, errorCode:" + errorCode);
                    }
                });
                rewardAdLoader.loadAds(4, false);
            }
        });
    }


    private void initBannerView() {
        Point screenSize = new Point();
        mActivity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        Log.e("app:screenSize", screenSize.x + "s" + screenSize.y);
        // Half the screen wide, rounded down, and a quarter of that high. For example, 1080 px wide
        // gives a 540 x 135 area, and 1081 also gives 540.
        int width = screenSize.x / 2;

        FrameLayout.LayoutParams vpLayoutParams = new FrameLayout.LayoutParams(
                width,
                width / 4);

        view_root_banner = new FrameLayout(mActivity);
        view_root_banner.bringToFront();
        vpLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        // The container is layered over the existing content and pinned bottom-centre by the
        // gravity set above.
        mActivity.addContentView(view_root_banner, vpLayoutParams);
    }

    // 加载插屏广告
    private void initChaPing() {
        // An empty id returns without touching the current mInterstitialAd.
        if (TextUtils.isEmpty(chapingId)) {
            return;
        }

        if (mInterstitialAd != null) {
            mInterstitialAd = null;
        }

        mInterstitialAd = new InterstitialAd(mActivity);
        mInterstitialAd.setAdId(chapingId);
        mInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e(TAG, "interstitialad loaded");
                // Without preloading this is how an ad is shown: the load that showChaPing starts
                // displays the ad as soon as it arrives.
                if(!yujiazai && mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    Log.e("FeiXia", "开始显示 2");
                    mInterstitialAd.show();
                }
            }
            @Override
            public void onAdFailed(int errorCode) {
                // Only logged; the stored chaPingListener is not told about the failure.
                super.onAdFailed(errorCode);
                Log.e(TAG, "interstitialad onAdFailed" + errorCode);
            }


            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Reaches whichever listener the most recent showChaPing stored.
                if (chaPingListener != null) {
                    chaPingListener.close();
                }
                // In preload mode closing an ad starts the next load, so an ad is usually ready
                // for the next show.
                if(yujiazai){
                    initChaPing();
                }
            }
        });
        mInterstitialAd.loadAd();
    }

    public void showChaPing(final JuHeAdListener listener) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("FeiXia", "开始显示");
                if (TextUtils.isEmpty(chapingId)) {
                    if (listener != null) {
                        listener.showFailed();
                    }
                    return;
                }else {
                    Log.e("FeiXia", "开始显示 不为空");

                    // Stored before any load starts, so the onAdClosed of the ad loaded below
                    // reaches this caller.
                    chaPingListener = listener;
                    if(yujiazai){
                        // An ad that is not loaded yet reports failure at once, and a new load
                        // begins so a later call can succeed.
                        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                            Log.e("FeiXia", "开始显示 2");
                            mInterstitialAd.show();
                        }else{
                            Log.e("FeiXia", "重新加载  ");
                            if (listener != null) {
                                listener.showFailed();
                            }
                            initChaPing();
                        }
                    }else{
                        // The ad is shown later, from onAdLoaded, once this load finishes.
                        initChaPing();
                    }
            }
            }
        });
    }
/**
 * 原生插屏
 *
 */
  public void showNativeChaping(final JuHeAdListener listener){
      // Every call builds a new loader; on success the first ad for nativeId replaces nativeAd and
      // is placed in the shared container.
      mActivity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
              if (TextUtils.isEmpty(nativeId)) {
                  if (listener != null) {
                      listener.showFailed();
                  }
                  return;
              }
              nativeChapingListener = listener;
              HiAd.getInstance(mActivity).enableUserInfo(true);
              NativeAdLoader nativeAdLoader = new NativeAdLoader(mActivity, new String[]{nativeId});
              nativeAdLoader.enableDirectReturnVideoAd(true);
              nativeAdLoader.setListener(new NativeAdListener() {
                  @Override
                  public void onAdsLoaded(Map<String, List<INativeAd>> ad) {
                      // Results are dropped when the activity is finishing or destroyed, or when
                      // the map is null or empty.
                      if (!checkAdMap(ad)) {
                          Log.e(TAG, "NativeAdListener.onAdsLoaded, ad.size:" + (ad == null ? null : ad.size()));
                          return;
                      }
                      Log.i(TAG, "onAdsLoaded");
                      nativeAd = ad.get(nativeId).get(0);
                      addNativeAdView(nativeAd);
                  }

                  @Override
                  public void onAdFailed(int errorCode) {
                      Log.e(TAG, "NativeAdListener.onAdFailed, errorCode:" + errorCode);
                  }
              });
              nativeAdLoader.loadAds(1, false);
          }
      });
    }

    private void addNativeAdView(INativeAd nativeAd) {
        // Ads without at least one image info are ignored, and the listener is not called.
        if (nativeAd == null || nativeAd.getImageInfos() == null || nativeAd.getImageInfos().isEmpty()) {
            return;
        }
        View nativeView = createNativeView(nativeAd);
        // A null view, returned for unsupported creative types, leaves the container as it was and
        // calls no listener.
        if (nativeView != null) {
            // 居中显示原生广告视图
            view_root_banner.removeAllViews();
            // A fixed 1000 px width whatever the screen size, with height following the content;
            // showBanner later restores the bottom layout.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(1000, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            view_root_banner.setLayoutParams(layoutParams);
            view_root_banner.addView(nativeView);
            if (nativeChapingListener != null) {
                nativeChapingListener.showSuccess();
            }
        }
    }

    private View createNativeView(INativeAd nativeAd) {
        int creativeType = nativeAd.getCreativeType();

        // 仅支持大图类型（3、103）
        if (creativeType != 103 && creativeType != 3) {
            return null;
        }
        // The shared container is passed as the parent argument.
        return NativeViewFactory.createBigImg4InterstitialAdView(nativeAd, view_root_banner);
    }


    private boolean checkAdMap(Map map) {
        // The activity check comes first, so a result that arrives after the activity is gone is
        // discarded even when it holds ads.
        if (mActivity.isDestroyed() || mActivity.isFinishing()) {
            Log.e(TAG, "checkAdMap failed, activity.isDestoryed:" + mActivity.isDestroyed() + ", activity.isFinishing:"
                    + mActivity.isFinishing());
            return false;
        }
        if (map == null || map.isEmpty()) {
            Log.e(TAG, "checkAdMap failed, ad.size:" + (map == null ? null : map.size()));
            return false;
        }
        return true;
    }

    public void showBanner(final JuHeAdListener listener) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(bannerId)) {
                    if (listener != null) {
                        listener.showFailed();
                    }
                    return;
                }
                if (mBannerView != null) {
                    mBannerView = null;
                }
                // Before initOnActivity has finished, the call does nothing and the listener hears
                // nothing.
                if (initEnd) {
                    canShowBanner = true;
                    _log("showbanner");
                    Log.e("app", "showbanner");
                    bannerListener = listener;
                    // A new banner view is built on every call; the previous one is only dropped
                    // from the field.
                    mBannerView = new PPSBannerView(mActivity);
                    mBannerView.setAdId(bannerId);
                    mBannerView.setBannerSize(BannerSize.BANNER);
                    mBannerView.setBannerRefresh(60);

                    mBannerView.loadAd();
                    Point screenSize = new Point();
                    mActivity.getWindowManager().getDefaultDisplay().getSize(screenSize);
                    Log.e("app:screenSize", screenSize.x + "s" + screenSize.y);
                    int width = screenSize.x / 2;

                    FrameLayout.LayoutParams vpLayoutParams = new FrameLayout.LayoutParams(
                            width,
                            width / 4);
                    // This gravity places content inside the banner view; the container's own
                    // position is set a few lines below.
                    mBannerView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

                    mBannerView.setLayoutParams(vpLayoutParams);
                    // The banner replaces whatever the container holds, including a native ad
                    // view, and puts the container, which that view centres, back at the bottom.
                    FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(width, width / 4);
                    rootParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                    view_root_banner.setLayoutParams(rootParams);
                    view_root_banner.removeAllViews();
                    view_root_banner.addView(mBannerView);
                }
            }
        });
    }

    public void closeBanner() {
        // Empties the container but leaves it attached, so a later banner or native ad reuses it;
        // whichever of the two is showing is removed.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (view_root_banner != null) {
                    view_root_banner.removeAllViews();
                }
            }
        });
    }

    public void showVideo(final JuHeAdListener listener) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(videoId)) {
                    if (listener != null) {
                        listener.showFailed();
                    }
                    return;
                }
                // While a video is being shown the gate is closed, and a repeated call is ignored
                // with no listener callback.
                if(canReport){
                    canReport = false;
                    videoListener =listener;
                    // Cleared so that only an onRewarded from this showing can count.
                    canReward = false;
                    // With no ads loaded, the user sees a toast, a reload starts, the gate reopens
                    // and the caller gets showFailed.
                    if (rewardAdList == null || rewardAdList.isEmpty()) {
                        Toast.makeText(mActivity, "暂无广告", Toast.LENGTH_SHORT).show();
                        loadVideo();
                        canReport = true;
                        if (listener != null) {
                            listener.showFailed();
                        }
                        return;
                    }

                    // This always shows the first ad. The list is only replaced when a later load
                    // finishes, which starts here when that ad can't be shown, or after close or
                    // error below.
                    IRewardAd showAd = rewardAdList.get(0);
                    // An expired or invalid first ad is handled like an empty list, apart from the
                    // toast.
                    if (showAd == null || showAd.isExpired() || !showAd.isValid()) {
                        loadVideo();
                        canReport = true;
                        if (listener != null) {
                            listener.showFailed();
                        }
                        return;
                    }

                    // The video always starts muted.
                    showAd.setMute(true);
                    showAd.show(mActivity, new IRewardAdStatusListener() {
                        @Override
                        public void onRewarded() {
                            // Only this callback grants the reward; for example, an ad shown and
                            // closed without it reaches showFailed in onAdClosed.
                            canReward = true;
                            canReport = true;
                        }

                        @Override
                        public void onAdShown() {
                            // Once the ad is on screen the gate reopens, so a later showVideo is
                            // no longer ignored.
                            canReport = true;
                        }

                        @Override
                        public void onAdClicked() {
                            canReport = true;
                        }

                        @Override
                        public void onAdCompleted() {
                            canReport = true;
                        }

                        @Override
                        public void onAdClosed() {
                            // The outcome is decided here, at close time, from canReward, and the
                            // next ads start loading.
                            canReport = true;
                            if (listener != null) {
                                if(canReward){
                                    Log.i(TAG, "激励广告任务完成，发放奖励");
                                    listener.showSuccess();
                                }else{
                                    Log.i(TAG, "激励广告任务未完成，不发放奖励");
                                    listener.showFailed();
                                }
                            }
                            loadVideo();
                        }

                        @Override
                        public void onAdError(int errorCode, int extra) {
                            // An error reports failure at once and starts a reload so a later call
                            // can find a fresh list.
                            canReport = true;
                            if (listener != null) {
                                listener.showFailed();
                            }
                            loadVideo();
                        }
                    });

                }
            }
        });
    }


}
