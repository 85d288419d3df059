/*
 * Starts the launcher activity named in the manifest, the menu, and checks its first-launch
 * how-to, its tiles with the ad each click shows, and the store links. Each tile click is judged
 * by the next intent Robolectric records on the menu and by canShowAd going false.
 */
package com.Teltezo.VideoStatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.Teltezo.VideoStatus.Activity.IntroActivity;
import com.Teltezo.VideoStatus.Activity.LineChartActivity;
import com.Teltezo.VideoStatus.Activity.Set_timer_Activity;
import com.Teltezo.VideoStatus.Activity.whatsapp_usagedetail;
import com.Teltezo.VideoStatus.Utility.InterstitialAdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class SelectionActivityTest {

    @Test
    public void howToOpensByItselfOnlyUntilItHasBeenLeft() throws Exception {
        Activity menu = TestApp.start();
        assertEquals(IntroActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        // Pausing IntroActivity is what marks the first launch as done.
        Robolectric.buildActivity(IntroActivity.class).setup().pause();

        // A second launch in the same test sees the saved flag and starts nothing.
        assertNull(shadowOf(TestApp.start()).getNextStartedActivity());
    }

    @Test
    public void tilesOpenTheirScreensAndShowAnAd() throws Exception {
        Activity menu = TestApp.start();
        // Takes the queued IntroActivity intent off, so the next read gives the tile's intent.
        shadowOf(menu).getNextStartedActivity();
        int[] tiles = {R.id.ly_chart, R.id.ly_howtouse, R.id.ly_timer, R.id.ly_use};
        Class<?>[] screens = {LineChartActivity.class, IntroActivity.class, Set_timer_Activity.class, whatsapp_usagedetail.class};
        for (int i = 0; i < tiles.length; i++) {
            // Reset before each tile, because the ad shown by the previous one starts a cooldown
            // that would leave it false.
            InterstitialAdManager.canShowAd = true;
            menu.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
            assertFalse(InterstitialAdManager.canShowAd);
        }

        menu.findViewById(R.id.ly_moreapp).performClick();
        assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=Teltezo"), shadowOf(menu).getNextStartedActivity().getData());
    }

    @Test
    public void rateUsOpensTheStoreAppElseTheStorePage() throws Exception {
        Activity menu = TestApp.start();
        shadowOf(menu).getNextStartedActivity();
        menu.findViewById(R.id.ly_rateus).performClick();
        // By Robolectric's default any intent starts, so the market URI is tried first and used.
        assertEquals(Uri.parse("market://details?id=com.Teltezo.VideoStatus"), shadowOf(menu).getNextStartedActivity().getData());

        // No store app: only a browser answers.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        ShadowPackageManager packageManager = shadowOf(menu.getPackageManager());
        packageManager.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        packageManager.addIntentFilterForActivity(browser, web);
        // From here startActivity throws ActivityNotFoundException for intents nothing resolves,
        // so the market URI fails and the app falls back to the https store page, which the
        // browser filter accepts.
        shadowOf(menu.getApplication()).checkActivities(true);
        menu.findViewById(R.id.ly_rateus).performClick();
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.Teltezo.VideoStatus"), shadowOf(menu).getNextStartedActivity().getData());
    }
}
