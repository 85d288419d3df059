/*
 * Checks the ad cooldown of InterstitialAdManager against the stub SDKs: the first showAd plays
 * the loaded interstitial, calls during the next 15 seconds fall back to Unity Ads, and the
 * cooldown's end is a main-looper task, so the test moves that looper's clock to pass it.
 */
package com.Teltezo.VideoStatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.Teltezo.VideoStatus.Utility.InterstitialAdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdManagerTest {

    /** showAd logs under this tag when it falls back to Unity Ads. */
    private static int unityShows() {
        return ShadowLog.getLogsForTag("ërror====").size();
    }

    @Test
    public void showsTheLoadedAdThenUnityDuringTheCooldownThatEnds15sAfterTheClose() throws Exception {
        // As in a new process.
        InterstitialAdManager.interstitialAd = null;
        // canShowAd and interstitialAd are static, so earlier tests in the same run can leave them
        // changed.
        InterstitialAdManager.canShowAd = true;
        Activity menu = TestApp.start();
        assertTrue(InterstitialAdManager.interstitialAd.isLoaded());

        InterstitialAdManager.showAd(menu);
        assertFalse(InterstitialAdManager.canShowAd);
        assertEquals(0, unityShows());
        // The stub show() clears its loaded flag, so this true means closing the ad started
        // another load.
        assertTrue(InterstitialAdManager.interstitialAd.isLoaded());

        InterstitialAdManager.showAd(menu);
        assertEquals(1, unityShows());

        // One millisecond short of the cooldown, then exactly 15000 ms.
        ShadowLooper.idleMainLooper(14999, TimeUnit.MILLISECONDS);
        assertFalse(InterstitialAdManager.canShowAd);
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertTrue(InterstitialAdManager.canShowAd);

        InterstitialAdManager.showAd(menu);
        assertEquals(1, unityShows());
        assertFalse(InterstitialAdManager.canShowAd);
    }
}
