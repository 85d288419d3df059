/*
 * Static ad settings; InterstitialAdManager reads adsEnabled to gate ad setup and takes the AdMob
 * app and interstitial unit ids from here.
 */
package com.Teltezo.VideoStatus.Utility;

public class AdConfig {

    public static boolean adsEnabled = true;

    // Admob ads
    public static String admobAppId = "ca-app-pub-0000000000000000~0000000000";
    public static String interstitialAdUnitId = "ca-app-pub-0000000000000000/0000000000";

    public static String gameId = "0000000";
}
