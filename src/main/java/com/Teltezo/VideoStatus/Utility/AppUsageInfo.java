/*
 * Holder pairing one app's UsageStats with its label and icon for display lists.
 */
package com.Teltezo.VideoStatus.Utility;

import android.app.usage.UsageStats;
import android.graphics.drawable.Drawable;

public class AppUsageInfo {

    public UsageStats usageStats;
    public Drawable icon;
    public String appName;

}
