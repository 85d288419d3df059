/*
 * Runs LineChartActivity against usage and packages that TestApp plants in Robolectric, then reads
 * the results back from the chart view's data and the app-name label. The tests cover the default
 * app, switching apps through the dialog, and a day offset that crosses into the month before.
 */
package com.Teltezo.VideoStatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Teltezo.VideoStatus.Activity.LineChartActivity;
import com.Teltezo.VideoStatus.Utility.UsageStatsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

@RunWith(RobolectricTestRunner.class)
public class LineChartActivityTest {

    /**
     * Y values of the chart's only line, oldest day first.
     */
    private static List<Float> minutesCharted(LineChartActivity chart) {
        List<Float> minutes = new ArrayList<>();
        for (PointValue point : ((LineChartView) chart.findViewById(R.id.line_chart)).getLineChartData().getLines().get(0).getValues()) {
            minutes.add(point.getY());
        }
        return minutes;
    }

    private static String appCharted(LineChartActivity chart) {
        return ((TextView) chart.findViewById(R.id.txt_chart_app_name)).getText().toString();
    }

    @Test
    public void chartsWhatsappOverTheLastSevenDays() {
        TestApp.addUsage("com.whatsapp", -6, TestApp.minutes(30, 0));
        TestApp.addUsage("com.whatsapp", -1, TestApp.minutes(125, 40));
        TestApp.addUsage("com.whatsapp", 0, TestApp.minutes(10, 5));
        // Another package's usage, which must not show up in the com.whatsapp chart.
        TestApp.addUsage("com.example.other", -3, TestApp.minutes(7, 0));

        LineChartActivity chart = Robolectric.buildActivity(LineChartActivity.class).setup().get();

        // Days with no record chart 0, and 125m 40s charts 125 because seconds are cut off.
        assertEquals(Arrays.asList(30f, 0f, 0f, 0f, 0f, 125f, 10f), minutesCharted(chart));
        LineChartData data = ((LineChartView) chart.findViewById(R.id.line_chart)).getLineChartData();
        List<AxisValue> dates = data.getAxisXBottom().getValues();
        assertEquals(7, dates.size());
        assertEquals(new SimpleDateFormat("dd-MM").format(TestApp.usedAt(-6)), new String(dates.get(0).getLabelAsChars()));
        assertEquals(new SimpleDateFormat("dd-MM").format(TestApp.usedAt(0)), new String(dates.get(6).getLabelAsChars()));
        // Not installed in this test, so the label falls back to the package name.
        assertEquals("com.whatsapp", appCharted(chart));
    }

    @Test
    public void otherAppsDialogListsTodaysAppsAndChartsTheOneTapped() {
        TestApp.install("com.whatsapp", "WhatsApp");
        TestApp.install("com.example.other", "Other App");
        TestApp.addUsage("com.whatsapp", 0, TestApp.minutes(3, 0));
        TestApp.addUsage("com.example.other", -2, TestApp.minutes(8, 0));
        TestApp.addUsage("com.example.other", 0, TestApp.minutes(4, 0));
        LineChartActivity chart = Robolectric.buildActivity(LineChartActivity.class).setup().get();
        // Installed, so the chart shows its label, not the package name.
        assertEquals("WhatsApp", appCharted(chart));

        chart.findViewById(R.id.btn_other_apps).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Runs pending main-thread work so the RecyclerView lays out its rows before they are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView apps = dialog.findViewById(R.id.rv_other_apps);
        List<String> names = new ArrayList<>();
        View otherRow = null;
        for (int i = 0; i < apps.getChildCount(); i++) {
            TextView name = apps.getChildAt(i).findViewById(R.id.txt_adapter_app_name);
            names.add(name.getText().toString());
            if (name.getText().toString().equals("Other App")) {
                otherRow = apps.getChildAt(i);
            }
        }
        // Sorted because the test doesn't fix the order in which the dialog lists apps.
        names.sort(null);
        assertEquals(Arrays.asList("Other App", "WhatsApp"), names);

        otherRow.performClick();
        assertEquals("Other App", appCharted(chart));
        // Day -2 lands at index 4 and today at index 6, from the seven days -6 through 0.
        assertEquals(Arrays.asList(0f, 0f, 0f, 0f, 8f, 0f, 4f), minutesCharted(chart));
        // Tapping a row also closes the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void otherAppsListForTheLastDayOfTheMonthBeforeListsThatDaysApps() {
        // Minus today's day of month: on March 5 this is -5, which lands on the last day of
        // February.
        int lastDayOfMonthBefore = -Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        TestApp.install("com.example.other", "Other App");
        TestApp.addUsage("com.example.other", lastDayOfMonthBefore, TestApp.minutes(8, 0));
        LineChartActivity chart = Robolectric.buildActivity(LineChartActivity.class).setup().get();

        Dialog dialog = new Dialog(chart);
        dialog.setContentView(R.layout.dialog_other_apps);
        // Called directly with that offset, since the button always asks for today.
        UsageStatsHelper.loadAppUsageList(chart, lastDayOfMonthBefore, dialog.findViewById(R.id.rv_other_apps), dialog);

        // appUsageList is a static list that loadAppUsageList fills.
        assertEquals(1, UsageStatsHelper.appUsageList.size());
        assertEquals("Other App", UsageStatsHelper.appUsageList.get(0).appName);
    }
}
