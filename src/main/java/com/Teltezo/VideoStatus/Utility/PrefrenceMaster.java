/*
 * Application subclass that opens the private "callscreen" preferences in onCreate and offers
 * static int save and load helpers over them.
 */
package com.Teltezo.VideoStatus.Utility;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class PrefrenceMaster extends Application {
    public static SharedPreferences preferences;

    public static SharedPreferences.Editor editor;

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = getSharedPreferences("callscreen", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * Both static fields stay null until onCreate runs; loadInt returns 0 for a key never saved.
     */
    public static void saveInt(String key, int value) {
        editor.putInt(key, value).apply();
    }

    public static int loadInt(String key) {
        return preferences.getInt(key, 0);
    }
}
