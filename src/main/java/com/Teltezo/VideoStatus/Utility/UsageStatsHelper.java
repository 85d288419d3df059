/*
 * Reads per-app foreground time from UsageStatsManager for one day, chosen by an offset from
 * today. recordUsage appends one dated, formatted entry for a single package to the static
 * usageEntries list. loadAppUsageList rebuilds the static appUsageList from each package returned
 * for that day and binds it to a RecyclerView through OtherAppsAdapter. Both methods build the
 * same day window and share the usageStatsManager field, which only recordUsage assigns, so
 * loadAppUsageList needs recordUsage to have run first. formatDuration turns milliseconds into the
 * minutes-and-seconds text stored in entries.
 */
package com.Teltezo.VideoStatus.Utility;

import android.app.Activity;
import android.app.Dialog;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Teltezo.VideoStatus.Activity.OtherAppsAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class UsageStatsHelper {

    public static ArrayList<UsageEntry> usageEntries = new ArrayList<>();
    /**
     * Cleared and refilled by each loadAppUsageList call, then handed to OtherAppsAdapter.
     */
    public static ArrayList<AppUsageInfo> appUsageList = new ArrayList<>();
    /**
     * Day and month only, with no year, so the same day in different years formats alike.
     */
    static SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM");
    public static UsageStatsManager usageStatsManager;

    /**
     * dayOffset counts days from today, e.g. -1 for yesterday. Each call appends exactly one entry
     * to usageEntries, which is never cleared here.
     */
    public static void recordUsage(Activity activity, int dayOffset, String packageName) {

        final Calendar beginCal = Calendar.getInstance();
        beginCal.add(Calendar.DATE, dayOffset);
        // The window start ends up at 00:01:01.001 on the offset day, so the first minute after
        // midnight falls outside it; HOUR_OF_DAY, set last, decides the hour.
        beginCal.set(Calendar.MILLISECOND, 1);
        beginCal.set(Calendar.SECOND, 1);
        beginCal.set(Calendar.MINUTE, 1);
        beginCal.set(Calendar.HOUR, 0);
        beginCal.set(Calendar.HOUR_OF_DAY, 0);


        final Calendar endCal = Calendar.getInstance();
        endCal.add(Calendar.DATE, dayOffset);
        // The window end is 23:59:58.000 on the same day.
        endCal.set(Calendar.HOUR_OF_DAY, 23);
        endCal.set(Calendar.MILLISECOND, 0);
        endCal.set(Calendar.SECOND, 58);
        endCal.set(Calendar.MINUTE, 59);


        usageStatsManager = (UsageStatsManager) activity.getSystemService(Context.USAGE_STATS_SERVICE);

        // Returns one aggregated UsageStats per package name over the window.
        final Map<String, UsageStats> usageStatsMap = usageStatsManager.queryAndAggregateUsageStats(beginCal.getTimeInMillis(), endCal.getTimeInMillis());

        List<UsageStats> stats = new ArrayList<>();
        for (Map.Entry<String, UsageStats> entry : usageStatsMap.entrySet()) {
            stats.add(entry.getValue());
        }

        // One entry is appended in every case: the matching package's time, a zero entry at the
        // last index when nothing matches, or a zero entry when the map is empty.
        if (stats.size() != 0) {
            for (int i = 0; i < stats.size(); i++) {
                UsageEntry usageEntry = new UsageEntry();

                if (stats.get(i).getPackageName().equals(packageName)) {
                    AppUsageInfo usageInfo = new AppUsageInfo();
                    usageInfo.usageStats = stats.get(i);

                    // Dated by the window start, so dayOffset -1 gives yesterday's dd-MM.
                    usageEntry.setDate(dateFormat.format(beginCal.getTime()));

                    usageEntry.setDuration(formatDuration(usageInfo.usageStats.getTotalTimeInForeground()));

                    usageEntries.add(usageEntry);

                    Log.e("UGC", "time= " + dayOffset + "===" + usageInfo.usageStats.getTotalTimeInForeground() / 1000);
                    Log.e("UGC", "time= " + dayOffset + "==" + formatDuration(usageInfo.usageStats.getTotalTimeInForeground()));


                    // Stopping at the match keeps the last-index zero branch below from adding a
                    // second entry.
                    break;
                } else if (!stats.get(i).getPackageName().equals(packageName))
                    if (i == stats.size() - 1) {

                        // Reached only when the final element also fails to match; with three
                        // stats and no match, that happens at i = 2.
                        usageEntry.setDate(dateFormat.format(beginCal.getTime()));
                        usageEntry.setDuration("0m 0s ");
                        usageEntries.add(usageEntry);


                    }
            }
        } else {
            UsageEntry usageEntry = new UsageEntry();
            usageEntry.setDate(dateFormat.format(beginCal.getTime()));
            usageEntry.setDuration("0m 0s ");
            usageEntries.add(usageEntry);
        }
    }

    /**
     * Splits whole seconds into minutes and seconds, with no hour part and a trailing space after
     * each: 125000 ms gives "2m 5s ", 45000 gives "0m 45s ", 3725000 gives "62m 5s ", and anything
     * under one second, or negative, gives "0m 0s ".
     */
    public static String formatDuration(long millis) {

        StringBuilder sb = new StringBuilder();
        // Integer division drops leftover milliseconds, so 59999 counts as 59 s.
        long seconds = millis / 1000;
        if (seconds >= 60) {
            long minutes = seconds / 60;
            seconds %= 60;
            sb.append(minutes).append("m ");
        } else {
            sb.append("0m ");
        }
        if (seconds > 0) {
            sb.append(seconds).append("s ");
        } else {
            sb.append("0s ");
        }


        return (sb.toString());
    }

    public static void loadAppUsageList(Activity activity, int dayOffset, RecyclerView statsListView, Dialog dialog) {
        // Cleared first so repeated calls replace, rather than extend, the list the adapter shows.
        appUsageList.clear();
        final Calendar beginCal = Calendar.getInstance();
        beginCal.add(Calendar.DATE, dayOffset);
        beginCal.set(Calendar.MILLISECOND, 1);
        beginCal.set(Calendar.SECOND, 1);
        beginCal.set(Calendar.MINUTE, 1);
        beginCal.set(Calendar.HOUR, 0);
        beginCal.set(Calendar.HOUR_OF_DAY, 0);


        final Calendar endCal = Calendar.getInstance();
        endCal.add(Calendar.DATE, dayOffset);
        endCal.set(Calendar.HOUR_OF_DAY, 23);
        endCal.set(Calendar.MILLISECOND, 0);
        endCal.set(Calendar.SECOND, 58);
        endCal.set(Calendar.MINUTE, 59);

        // Same window as recordUsage, queried through the manager that recordUsage stored.
        final Map<String, UsageStats> usageStatsMap = usageStatsManager.queryAndAggregateUsageStats(beginCal.getTimeInMillis(), endCal.getTimeInMillis());

        List<UsageStats> stats = new ArrayList<>();
        for (Map.Entry<String, UsageStats> entry : usageStatsMap.entrySet()) {
            stats.add(entry.getValue());
        }

        for (int i = 0; i < stats.size(); i++) {

            // Entries with an empty package name are skipped.
            if (!stats.get(i).getPackageName().equals("")) {

                AppUsageInfo usageInfo = new AppUsageInfo();
                usageInfo.usageStats = stats.get(i);
                // The entry is added even if a lookup fails: appName and icon stay null, or only
                // appName is set when just the icon lookup throws.
                try {
                    usageInfo.appName = (String) activity.getPackageManager().getApplicationInfo(stats.get(i).getPackageName(), PackageManager.GET_META_DATA).loadLabel(activity.getPackageManager());
                    usageInfo.icon = activity.getPackageManager().getApplicationIcon(stats.get(i).getPackageName());
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                appUsageList.add(usageInfo);



            }

        }

        activity.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);

        OtherAppsAdapter adapter = new OtherAppsAdapter(activity, appUsageList, dialog);
        statsListView.setLayoutManager(new LinearLayoutManager(activity));
        statsListView.setItemAnimator(new DefaultItemAnimator());
        statsListView.setAdapter(adapter);


        // Keeps up to 20 off-screen item views before recycling them.
        statsListView.setItemViewCacheSize(20);
        statsListView.setDrawingCacheEnabled(true);
        statsListView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);


    }
}
