/*
 * Helpers that put data into Robolectric's shadow services: installed packages with labels and
 * icons, and usage records timed inside a given day. start launches whichever activity the
 * manifest marks as launcher, so tests don't name it.
 */
package com.Teltezo.VideoStatus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;

import java.util.Calendar;

/** Starts the app as its users do, and gives the device its installed apps and usage data. */
final class TestApp {

    static Application application() {
        return RuntimeEnvironment.getApplication();
    }

    /** The launcher activity, resolved from the manifest. */
    static Activity start() throws ClassNotFoundException {
        // getLaunchIntentForPackage reads the launcher from the manifest; setup then brings the
        // activity up to resumed and visible.
        Intent launch = application().getPackageManager().getLaunchIntentForPackage(application().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, launch).setup().get();
    }

    static void install(String packageName, String label) {
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = packageName;
        // nonLocalizedLabel is the text loadLabel returns for this package.
        packageInfo.applicationInfo.nonLocalizedLabel = label;
        shadowOf(application().getPackageManager()).installPackage(packageInfo);
        // An icon too, so getApplicationIcon resolves for this package.
        shadowOf(application().getPackageManager()).setApplicationIcon(packageName, new ColorDrawable(0xff00897b));
    }

    /** Foreground time of an app on the day at the given offset from today (0 for today). */
    static void addUsage(String packageName, int day, long foregroundMillis) {
        UsageStatsManager manager = (UsageStatsManager) application().getSystemService(Context.USAGE_STATS_SERVICE);
        // One record per call, spanning 1 s from usedAt(day); lastTimeUsed is that span's end,
        // which the usage detail screen shows as last use.
        shadowOf(manager).addUsageStats(UsageStatsManager.INTERVAL_BEST, UsageStatsBuilder.newBuilder()
                .setPackageName(packageName)
                .setFirstTimeStamp(usedAt(day))
                .setLastTimeStamp(usedAt(day) + 1000)
                .setLastTimeUsed(usedAt(day) + 1000)
                .setTotalTimeInForeground(foregroundMillis)
                .build());
    }

    /** 00:01:02 on that day: inside the app's day windows, which start at 00:01:01.001. */
    static long usedAt(int day) {
        Calendar used = Calendar.getInstance();
        // Calendar.add rolls over month and year boundaries, so offsets such as minus today's day
        // of month work.
        used.add(Calendar.DATE, day);
        used.set(Calendar.HOUR_OF_DAY, 0);
        used.set(Calendar.MINUTE, 1);
        used.set(Calendar.SECOND, 2);
        used.set(Calendar.MILLISECOND, 0);
        return used.getTimeInMillis();
    }

    static long minutes(int minutes, int seconds) {
        // 60L keeps the product long; minutes(20, 30) is 1,230,000 ms.
        return (minutes * 60L + seconds) * 1000;
    }
}
