/*
 * Home screen that routes each tile tap to another screen. On creation it sets up interstitial ads
 * and Unity Ads, and it opens the intro on top when the first-launch flag is still true. The
 * chart, how-to-use, timer and usage tiles start their activity and then show an interstitial. The
 * rate-us and more-apps tiles open store pages without an ad.
 */
package com.Teltezo.VideoStatus.Activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.Teltezo.VideoStatus.R;
import com.Teltezo.VideoStatus.Utility.AdConfig;
import com.Teltezo.VideoStatus.Utility.InterstitialAdManager;
import com.unity3d.ads.UnityAds;

public class Selection_Activity extends AppCompatActivity {

    LinearLayout useLayout,timerLayout,rateUsLayout,chartLayout,moreAppsLayout,howToUseLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_selection);
        // The new instance is not stored; later calls go through the static
        // InterstitialAdManager.showAd.
        new InterstitialAdManager(this);
        UnityAds.initialize(this, AdConfig.gameId);
        // The flag is only read here, so the intro opens on every start until some other code
        // writes false.
        if (new FirstLaunchPrefs(this).isFirstTimeLaunch()) {
            startActivity(new Intent(this, IntroActivity.class));
        }
        chartLayout = (LinearLayout)findViewById(R.id.ly_chart);
        useLayout = (LinearLayout)findViewById(R.id.ly_use);
        rateUsLayout = (LinearLayout)findViewById(R.id.ly_rateus);
        moreAppsLayout = (LinearLayout)findViewById(R.id.ly_moreapp);
        timerLayout = (LinearLayout)findViewById(R.id.ly_timer);
        howToUseLayout = (LinearLayout)findViewById(R.id.ly_howtouse);


        // Each tile below starts its screen first and then requests the ad with this activity as
        // the host.
        chartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Selection_Activity.this, LineChartActivity.class));
                InterstitialAdManager.showAd(Selection_Activity.this);
            }
        });

        howToUseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Selection_Activity.this, IntroActivity.class));
                InterstitialAdManager.showAd(Selection_Activity.this);
            }
        });

        timerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Selection_Activity.this, Set_timer_Activity.class));
                InterstitialAdManager.showAd(Selection_Activity.this);
            }
        });

        rateUsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPlayStore(Selection_Activity.this, getPackageName());
            }
        });

        useLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Selection_Activity.this, whatsapp_usagedetail.class));
                InterstitialAdManager.showAd(Selection_Activity.this);
            }
        });

        moreAppsLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Builds the store's developer-page URL from the account string resource.
                Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id="
                        + getResources().getString(R.string.account));
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("https://play.google.com/store/apps/developer?id="
                                    + getResources().getString(R.string.account))));

                }
            }
        });
    }



    /**
     * Opens the store listing for packageName. It tries the market: scheme first, and when no app
     * handles it, ActivityNotFoundException triggers the https web URL instead.
     */
    public static void openPlayStore(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

}
