/*
 * Clicks both intro buttons and checks that the first asks for the usage-access settings screen
 * and the second finishes the activity.
 */
package com.Teltezo.VideoStatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;

import com.Teltezo.VideoStatus.Activity.IntroActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    @Test
    public void opensUsageAccessSettingsAndCloses() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        intro.findViewById(R.id.btn_usage_access).performClick();
        // Robolectric records started intents instead of opening them, so the settings screen is
        // checked only by its action.
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(intro).getNextStartedActivity().getAction());

        intro.findViewById(R.id.btn_intro_close).performClick();
        assertTrue(intro.isFinishing());
    }
}
