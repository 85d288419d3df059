/*
 * Shows today's total WhatsApp foreground time and its last-used time. onCreate binds the views
 * and the chart button. Each onResume queries usage stats aggregated from early today until now
 * and fills both text views, using formatDuration for the total.
 */
package com.Teltezo.VideoStatus.Activity;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.Teltezo.VideoStatus.R;
import com.Teltezo.VideoStatus.Utility.InterstitialAdManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class whatsapp_usagedetail extends AppCompatActivity {

    UsageStatsManager usageStatsManager;
    TextView totalTimeView,lastTimeView;
    /**
     * Uses the default locale's date-and-time style for the last-used time.
     */
    DateFormat dateFormat = SimpleDateFormat.getDateTimeInstance();
    PackageManager packageManager;
    LinearLayout chartButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_whatsapp_usagedetail);
        totalTimeView = (TextView) findViewById(R.id.textview_total_time);
        lastTimeView = (TextView) findViewById(R.id.textview_last_time);
        chartButton = (LinearLayout)findViewById(R.id.btn_chart);
        packageManager = getPackageManager();
        usageStatsManager = (UsageStatsManager) getSystemService(USAGE_STATS_SERVICE);
        chartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(whatsapp_usagedetail.this,LineChartActivity.class));
                InterstitialAdManager.showAd(whatsapp_usagedetail.this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both texts stay "No Data Found" when stats exist but none belongs to com.whatsapp.
        String lastTime = "No Data Found";
        String totalTime = "No Data Found";

        Calendar newCalendar = Calendar.getInstance();
        // Adding 0 days keeps today; the set calls below move the start to 00:01:01.001, and
        // HOUR_OF_DAY set last overrides the AM/PM hour.
        newCalendar.add(Calendar.DATE, 0);
        newCalendar.set(Calendar.MILLISECOND, 1);
        newCalendar.set(Calendar.SECOND, 1);
        newCalendar.set(Calendar.MINUTE, 1);
        newCalendar.set(Calendar.HOUR, 0);
        newCalendar.set(Calendar.HOUR_OF_DAY, 0);
        Map<String, UsageStats> usageStatsMap = usageStatsManager.queryAndAggregateUsageStats(newCalendar.getTimeInMillis(), System.currentTimeMillis());
        List<UsageStats> stats = new ArrayList<>();
        for (Map.Entry<String, UsageStats> entry : usageStatsMap.entrySet()) {
            stats.add(entry.getValue());
        }
        // With no stats for any package, only the total changes, to "0m 0s "; the last-used text
        // keeps its default.
        if (stats.size() != 0) {
            for (int i=0;i<stats.size();i++) {
                if (stats.get(i).getPackageName().equals("com.whatsapp")) {
                    UsageStats usageStats = stats.get(i);
                    // getLastTimeUsed is epoch milliseconds, turned into a Date for the formatter.
                    lastTime = dateFormat.format(new Date(usageStats.getLastTimeUsed()));
                    totalTime = formatDuration(usageStats.getTotalTimeInForeground());
                    break;
                }
            }

        } else {
            totalTime ="0m 0s ";
        }
        lastTimeView.setText(lastTime);
        totalTimeView.setText(totalTime);

    }

    /**
     * Splits milliseconds into days, hours, minutes and seconds, adding each unit only when it is
     * nonzero. For example, 90061000 ms is 90061 s, which gives 1d, then 3661 s gives 1h, then 61
     * s gives 1m, leaving 1s, so the result is "1d 1h 1m 1s".
     */
    private String formatDuration(long ms) {
        String text = "";

        long seconds = ms / 1000;

        if (seconds >= 24 * 60 * 60) {
            long day = seconds / (24 * 60 * 60);
            seconds %= 24 * 60 * 60;
            text = day + "d ";
        }
        if (seconds >= 60 * 60) {
            long hour = seconds / (60 * 60);
            seconds %= 60 * 60;
            text += hour + "h ";
        }
        if (seconds >= 60) {
            long minute = seconds / 60;
            seconds %= 60;
            text += minute + "m ";
        }

        // Leftover seconds of 0 are dropped, so an exact 60000 ms gives "1m " with a trailing
        // space, and anything under 1000 ms gives an empty string.
        return seconds > 0 ? text + seconds + "s" : text;
    }

}
