/*
 * Static slot ids and switches that other classes read, such as the splash id and debug flag that
 * SplashAdActivity checks.
 */
package qyg.project.ttfx;

class Constant {
    /**
     * When true, SplashAdActivity requests a fixed test slot instead of splashId.
     */
    public static boolean debug = false;

    public static String splashId = "YOUR_SPLASH_AD_ID";//开屏
    public static String bannerId = "YOUR_BANNER_AD_ID";//banner
    public static String videoId = "YOUR_VIDEO_AD_ID";//激励视频
    public static String chapingId = "YOUR_INTERSTITIAL_AD_ID";//插屏

    public static boolean chapingIsNative = true;
}
