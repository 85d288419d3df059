/*
 * Draws a line chart of one app's daily foreground minutes and names the app above it.
 * loadUsageData refills the shared UsageStatsHelper.usageEntries list one day at a time, turns it
 * into points and date labels, and writes them into the given activity's views. The other-apps
 * dialog asks UsageStatsHelper for today's apps, and tapping one there recharts that app.
 */
package com.Teltezo.VideoStatus.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Teltezo.VideoStatus.R;
import com.Teltezo.VideoStatus.Utility.UsageEntry;
import com.Teltezo.VideoStatus.Utility.UsageStatsHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * Charts one app's daily use over the last 7 days, com.whatsapp first. The other-apps dialog
 * lists today's apps and switches the chart to the one tapped.
 */
public class LineChartActivity extends AppCompatActivity {

    TextView otherAppsButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_line_chart);
        // Also runs recordUsage, which loadAppUsageList needs first.
        loadUsageData(this, "com.whatsapp");
        otherAppsButton = (TextView) findViewById(R.id.btn_other_apps);
        otherAppsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog dialog = new Dialog(LineChartActivity.this);
                dialog.setContentView(R.layout.dialog_other_apps);
                RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.rv_other_apps);
                // The 0 is a day offset meaning today, on the same scale as the -6..0 loop in
                // loadUsageData.
                UsageStatsHelper.loadAppUsageList(LineChartActivity.this, 0, recyclerView, dialog);
                dialog.show();
            }
        });
    }

    /**
     * One point a day, oldest first: the "dd-MM" date on the x axis and the whole minutes of the
     * entry's "Xm Ys " duration as y.
     */
    public static void loadUsageData(Activity activity, String packageName) {
        // usageEntries is static and filled by recordUsage, so without this clear a second call,
        // such as charting another app, would add its days to the earlier ones.
        UsageStatsHelper.usageEntries.clear();
        // Seven calls, six days ago through today; list order sets the x index, so point 0 is the
        // oldest day.
        for (int day = -6; day <= 0; day++) {
            UsageStatsHelper.recordUsage(activity, day, packageName);
        }

        List<PointValue> points = new ArrayList<>();
        List<AxisValue> dates = new ArrayList<>();
        for (int i = 0; i < UsageStatsHelper.usageEntries.size(); i++) {
            UsageEntry usageEntry = UsageStatsHelper.usageEntries.get(i);
            // Takes the text before the first "m": "125m 40s " gives 125, so hours stay folded
            // into minutes and seconds are dropped, not rounded; a duration that doesn't start
            // with digits would throw NumberFormatException.
            int minutes = Integer.parseInt(usageEntry.getDuration().split("m")[0]);
            points.add(new PointValue(i, minutes));
            dates.add(new AxisValue(i).setLabel(usageEntry.getDate()));
        }
        // One line with each point's value drawn as a label; the view lookups here need the
        // activity to show activity_line_chart, since they search its views.
        LineChartData data = new LineChartData(Collections.singletonList(new Line(points).setHasLabels(true)));
        data.setAxisXBottom(new Axis(dates).setName("Date"));
        data.setAxisYLeft(new Axis().setName("Minutes").setHasLines(true));
        ((LineChartView) activity.findViewById(R.id.line_chart)).setLineChartData(data);

        CharSequence appName = packageName;
        PackageManager packageManager = activity.getPackageManager();
        try {
            // loadLabel gives the label the user sees for the installed app rather than its
            // package name.
            appName = packageManager.getApplicationInfo(packageName, 0).loadLabel(packageManager);
        } catch (PackageManager.NameNotFoundException e) {
            // Not installed: the package name stands for it.
        }
        ((TextView) activity.findViewById(R.id.txt_chart_app_name)).setText(appName);
    }
}
