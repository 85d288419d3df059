/*
 * Checks the timer screen: starting saves the typed minutes under "use_limit", starts MyService
 * and shows the limit, stopping stops the service and shows 0, and input beyond int range is
 * replaced by 25.
 */
package com.Teltezo.VideoStatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.Teltezo.VideoStatus.Activity.LineChartActivity;
import com.Teltezo.VideoStatus.Activity.MyService;
import com.Teltezo.VideoStatus.Activity.Set_timer_Activity;
import com.Teltezo.VideoStatus.Utility.PrefrenceMaster;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetTimerTest {

    @Test
    public void startSavesTheLimitAndStartsTheMonitorStopEndsIt() {
        // A saved limit is shown as soon as the screen opens.
        PrefrenceMaster.saveInt("use_limit", 40);
        Set_timer_Activity timer = Robolectric.buildActivity(Set_timer_Activity.class).setup().get();
        TextView alert = timer.findViewById(R.id.txt_alert_time_show);
        EditText input = timer.findViewById(R.id.edt_time_set);
        ShadowApplication application = shadowOf(timer.getApplication());
        assertEquals("Alert You After Cross Time : 40m", alert.getText().toString());

        timer.findViewById(R.id.btn_start_service).performClick();
        // Empty input starts nothing and keeps the saved 40.
        assertNull(application.getNextStartedService());
        assertEquals(40, PrefrenceMaster.loadInt("use_limit"));

        // 30 replaces the saved 40 and starts the service.
        input.setText("30");
        timer.findViewById(R.id.btn_start_service).performClick();
        assertEquals(MyService.class.getName(), application.getNextStartedService().getComponent().getClassName());
        assertEquals(30, PrefrenceMaster.loadInt("use_limit"));
        assertEquals("Alert You After Cross Time : 30m", alert.getText().toString());
        // The field is cleared after a start.
        assertEquals("", input.getText().toString());

        timer.findViewById(R.id.btn_stop_service).performClick();
        assertEquals(MyService.class.getName(), application.getNextStoppedService().getComponent().getClassName());
        // Stop shows the limit as 0; the saved value itself isn't checked here.
        assertEquals("Use Limit = 0", alert.getText().toString());

        timer.findViewById(R.id.btn_chart).performClick();
        assertEquals(LineChartActivity.class.getName(), shadowOf(timer).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNonNumberBecomes25WithAToast() {
        Set_timer_Activity timer = Robolectric.buildActivity(Set_timer_Activity.class).setup().get();
        ((EditText) timer.findViewById(R.id.edt_time_set)).setText("99999999999");
        timer.findViewById(R.id.btn_start_service).performClick();
        assertEquals(25, PrefrenceMaster.loadInt("use_limit"));
        assertEquals("Please Select Smaller Time! (Ex.- 25)", ShadowToast.getTextOfLatestToast());
        // The service still starts, with the 25.
        assertEquals(MyService.class.getName(), shadowOf(timer.getApplication()).getNextStartedService().getComponent().getClassName());
    }
}
