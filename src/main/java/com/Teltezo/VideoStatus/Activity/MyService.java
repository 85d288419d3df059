/*
 * Runs in the background and warns when today's WhatsApp foreground time reaches a minute limit
 * saved in preferences. Set_timer_Activity saves the limit and then starts the service, and
 * onStartCommand copies it into the static useLimitMinutes. A Timer fires every ten seconds and
 * posts checkUsage to the handler. checkUsage aggregates usage stats from early today until now
 * and notifies through showNotification when the limit is reached. After two alerts the service
 * clears the saved limit and stops itself, and onDestroy cancels the timer and clears the limit
 * again.
 */
package com.Teltezo.VideoStatus.Activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.Teltezo.VideoStatus.R;
import com.Teltezo.VideoStatus.Utility.AppUsageInfo;
import com.Teltezo.VideoStatus.Utility.PrefrenceMaster;
import com.Teltezo.VideoStatus.Utility.UsageStatsHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class MyService extends Service {

    /**
     * Counts over-limit checks since the last reset; checkUsage stops the service when it reaches
     * 2.
     */
    public int alertCount = 0;
    public static UsageStatsManager usageStatsManager;
    private Handler handler = new Handler();
    private Timer timer = null;
    /**
     * Static and written only by onStartCommand; 0 means no limit, and checkUsage then never
     * alerts.
     */
    public static int useLimitMinutes;

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        if (timer != null) {
            timer.cancel();
        } else {
            timer = new Timer();
        }
        // The first check runs at once, and later ones follow every 10000 ms at a fixed rate.
        timer.scheduleAtFixedRate(new UsageCheckTask(), 0, 10000); //Schedule task
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // If loading throws, the stack trace is printed and the previous static value is kept,
            // which is 0 in a fresh process.
            useLimitMinutes = PrefrenceMaster.loadInt("use_limit");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // START_STICKY asks the system to recreate the service after killing it, and
        // onStartCommand then reloads the limit.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer ends the ten-second checks; without it the timer thread would keep
        // posting checkUsage.
        timer.cancel(); //For Cancel Timer
        Toast.makeText(this, "Service is Destroyed", Toast.LENGTH_SHORT).show();
        // The saved limit is reset so Set_timer_Activity shows 0 the next time it opens.
        PrefrenceMaster.saveInt("use_limit", 0);
    }


    // TimerTask class
    class UsageCheckTask extends TimerTask {
        public void run() {
            // runs on the timer thread; hand the check over to the handler's thread
            handler.post(new Runnable() {
                public void run() {
                    checkUsage();   // UI thread : check usage
                }
            });
        };
    }

    /**
     * Each call queries fresh stats, looks only at the com.whatsapp entry and compares its whole
     * minutes against useLimitMinutes. Every over-limit check counts once, so with checks ten
     * seconds apart the service stops at the second over-limit check.
     */
    public void checkUsage() {

        Calendar newCalendar = Calendar.getInstance();
        // Rolling by 0 leaves the date unchanged; the set calls below then move the time to
        // 00:01:01.001 today.
        newCalendar.roll(Calendar.DATE, 0);
        newCalendar.set(Calendar.MILLISECOND, 1);
        newCalendar.set(Calendar.SECOND, 1);
        newCalendar.set(Calendar.MINUTE, 1);
        newCalendar.set(Calendar.HOUR, 0);
        // HOUR_OF_DAY is set last, so the start is early today whatever the AM/PM field holds.
        newCalendar.set(Calendar.HOUR_OF_DAY, 0);
        usageStatsManager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
        // The map is keyed by package name, and each value aggregates that package's stats over
        // the interval.
        Map<String, UsageStats> usageStatsMap = usageStatsManager.queryAndAggregateUsageStats(newCalendar.getTimeInMillis(), System.currentTimeMillis());
        List<UsageStats> stats = new ArrayList<>();
        for (Map.Entry<String, UsageStats> entry : usageStatsMap.entrySet()) {
            stats.add(entry.getValue());
        }


        for (int i=0;i<stats.size();i++) {
            if (stats.get(i).getPackageName().equals("com.whatsapp")) {
                AppUsageInfo appUsageInfo = new AppUsageInfo();
                appUsageInfo.usageStats = stats.get(i);

                String time = UsageStatsHelper.formatDuration(appUsageInfo.usageStats.getTotalTimeInForeground());
                // Only the text before the first "m" is parsed; for a string such as "42m 10s"
                // that is "42".
                String[] minuteSp = time.split("m");

                // With a limit of 30 and 42 minutes used, the check alerts; a limit of 0 skips the
                // alert whatever the usage.
                if (Long.parseLong(minuteSp[0]) >= useLimitMinutes && useLimitMinutes != 0) {
                    showNotification(UsageStatsHelper.formatDuration(appUsageInfo.usageStats.getTotalTimeInForeground()));
                    alertCount++;
                }
                // Only one entry can match the package, so the scan ends at it.
                break;
            }
        }
        if (alertCount == 2) {
            alertCount = 0;
            // The limit is cleared before stopping, and stopService makes the system call
            // onDestroy, which clears it again.
            PrefrenceMaster.saveInt("use_limit",0);
            Intent intent = new Intent(this,MyService.class);
            stopService(intent);
        }
    }

    /**
     * Posts a custom-layout alert showing the usage text. Below Android O it uses the compat
     * builder; from O on it first registers a high-importance channel. Both branches use
     * notification id 0, so each alert replaces the previous one.
     */
    public void showNotification(String usageTime) {
        NotificationManager manager;
        NotificationChannel channel;
        Notification notification;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notification_view);
            final String TITLE = getString(R.string.customnotificationtitle);
            final String TEXT = getString(R.string.customnotificationtext);
            Intent launch = new Intent(this, Set_timer_Activity.class);
            launch.putExtra("title", TITLE);
            launch.putExtra("text", TEXT);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent and replaces
            // its extras on every alert.
            PendingIntent pendingIntent = PendingIntent.getActivity(this,  0, launch, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setOngoing(false)
                    .setAutoCancel(false)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setContentIntent(pendingIntent)
                    .setContent(remoteViews)
                    ;
            remoteViews.setImageViewResource(R.id.notismallcon, R.mipmap.ic_launcher);
            remoteViews.setTextViewText(R.id.noticlean,  "Clean");
            remoteViews.setTextViewText(R.id.jnkcount, usageTime);
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify(0, builder.build());
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notification_view);
            final String TITLE = getString(R.string.customnotificationtitle);
            final String TEXT = getString(R.string.customnotificationtext);
            Intent launch = new Intent(this, Set_timer_Activity.class);
            launch.putExtra("title", TITLE);
            launch.putExtra("text", TEXT);
            PendingIntent  pendingIntent = PendingIntent.getActivity(this, 0, launch, PendingIntent.FLAG_UPDATE_CURRENT);
            String NOTIFICATION_CHANNEL_ID = "my_channel_01";
            // Creating a channel whose id already exists keeps its existing settings, so repeating
            // this on each alert does not reset it.
            channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "name", NotificationManager.IMPORTANCE_HIGH);
            notification = new Notification.Builder(this).setChannelId(NOTIFICATION_CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setOngoing(false)
                    .setAutoCancel(false)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setContentIntent(pendingIntent)
                    .setContent(remoteViews)
                    .build();
            remoteViews.setImageViewResource(R.id.notismallcon, R.mipmap.ic_launcher);
            remoteViews.setTextViewText(R.id.noticlean, "Clean");
            remoteViews.setTextViewText(R.id.jnkcount, usageTime);
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
            manager.notify(0, notification);
        }
    }

}
