/*
 * Checks that whatsapp_usagedetail rereads today's com.whatsapp usage on every resume: the total
 * and last-used texts with no data at all, with another app's data only, and with real use, plus
 * its chart button.
 */
package com.Teltezo.VideoStatus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.Teltezo.VideoStatus.Activity.LineChartActivity;
import com.Teltezo.VideoStatus.Activity.whatsapp_usagedetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class UsageDetailTest {

    @Test
    public void eachResumeShowsTodaysUseOfWhatsapp() {
        ActivityController<whatsapp_usagedetail> controller = Robolectric.buildActivity(whatsapp_usagedetail.class).setup();
        whatsapp_usagedetail screen = controller.get();
        TextView total = screen.findViewById(R.id.textview_total_time);
        TextView last = screen.findViewById(R.id.textview_last_time);
        // With no records at all the total reads as a zero duration, while another app's records
        // alone give "No Data Found".
        assertEquals("0m 0s ", total.getText().toString());
        assertEquals("No Data Found", last.getText().toString());

        TestApp.addUsage("com.example.other", 0, TestApp.minutes(5, 0));
        controller.pause().resume();
        assertEquals("No Data Found", total.getText().toString());

        TestApp.addUsage("com.whatsapp", -1, TestApp.minutes(50, 0));
        TestApp.addUsage("com.whatsapp", 0, TestApp.minutes(61, 5));
        // pause then resume reruns the screen's load.
        controller.pause().resume();
        // Yesterday's 50 minutes are left out; 61m 5s is shown with hours and no trailing space.
        assertEquals("1h 1m 5s", total.getText().toString());
        // The last-used time is the record's end, usedAt(0) plus 1 s, in the default date-time
        // format.
        assertEquals(SimpleDateFormat.getDateTimeInstance().format(new Date(TestApp.usedAt(0) + 1000)), last.getText().toString());

        screen.findViewById(R.id.btn_chart).performClick();
        assertEquals(LineChartActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
