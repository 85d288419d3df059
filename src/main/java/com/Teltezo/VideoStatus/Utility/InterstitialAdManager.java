/*
 * Loads and shows AdMob interstitial ads, falling back to Unity Ads when no AdMob ad can be shown.
 * Only when AdConfig.adsEnabled is true does the constructor build the ad into the static
 * interstitialAd field, initialize MobileAds and start the first load. The static showAd then
 * works on that field and the static canShowAd flag. Showing an ad sets canShowAd to false, and
 * closing an AdMob ad reloads it and restores the flag 15 seconds later.
 */
package com.Teltezo.VideoStatus.Utility;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.unity3d.ads.UnityAds;

public class InterstitialAdManager {

    Context context;

    public InterstitialAdManager(Context context) {
        this.context = context;

        if (AdConfig.adsEnabled) {
            // Must come before loadAd, which reads this static field; constructing another manager
            // replaces the ad that showAd uses.
            interstitialAd = createInterstitialAd();
            MobileAds.initialize(context, AdConfig.admobAppId);
            loadAd();
        }
    }

    public static InterstitialAd interstitialAd;
    public static Boolean canShowAd = true;

    private InterstitialAd createInterstitialAd() {
        InterstitialAd ad = new InterstitialAd(context);
        ad.setAdUnitId(AdConfig.interstitialAdUnitId);
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                retryCount = 0;
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Retries once per run of failures: run increments retryCount right after
                // reloading, so a second failure stops retrying until onAdLoaded resets it to 0.
                if (retryCount < 1) {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadAd();
                            retryCount++;
                        }
                    }, 3000);
                }
            }

            @Override
            public void onAdClosed() {
                // Starts the next load at once, so a fresh ad can be ready by the time the
                // cooldown ends.
                loadAd();
                resetCooldown();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

        });

        return ad;
    }

    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Handler() binds to the calling thread's Looper, so this needs a thread that has one, such as
     * the main thread.
     */
    public static void resetCooldown () {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                canShowAd = true;
            }
        }, 15000);
    }

    public int retryCount = 0;

    public static void showAd(Activity activity) {
        // If this check fails and Unity Ads is not ready either, nothing is shown and canShowAd is
        // left unchanged.
        if (interstitialAd != null && interstitialAd.isLoaded() && canShowAd == true) {
            interstitialAd.show();
            canShowAd = false;
        } else if (UnityAds.isReady()) {
            UnityAds.show(activity);
            canShowAd = false;
            Log.e("ërror====", "====isReady");
        }
    }
}
