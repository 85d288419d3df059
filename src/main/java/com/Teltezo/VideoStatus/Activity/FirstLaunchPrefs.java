/*
 * Stores one first-launch flag in a private preferences file. The constructor opens the file and
 * an editor, setFirstTimeLaunch writes the flag with a synchronous commit, and isFirstTimeLaunch
 * reads it back.
 */
package com.Teltezo.VideoStatus.Activity;

import android.content.Context;
import android.content.SharedPreferences;

public class FirstLaunchPrefs {
    SharedPreferences preferences;

    SharedPreferences.Editor editor;
    Context context;
    int mode = Context.MODE_PRIVATE;

    public FirstLaunchPrefs(Context context) {
        this.context = context;
        preferences = this.context.getSharedPreferences("FacebookTracker", mode);
        editor = preferences.edit();
    }
    public void setFirstTimeLaunch(boolean isFirstTime) {
        editor.putBoolean("IsFirstTimeLaunch", isFirstTime);
        editor.commit();
    }

    public boolean isFirstTimeLaunch() {
        // Reports true until something has written false under this key.
        return preferences.getBoolean("IsFirstTimeLaunch", true);
    }

}
