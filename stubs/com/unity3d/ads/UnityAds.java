// Stand-in for the Unity Ads SDK, which no registry here serves: only the members that the app
// calls. It is ready once initialized, and show() shows nothing.
package com.unity3d.ads;

import android.app.Activity;

public class UnityAds {

    private static boolean initialized;

    public static void initialize(Activity activity, String gameId) {
        initialized = true;
    }

    /**
     * The real SDK is ready only once an ad has loaded.
     */
    public static boolean isReady() {
        return initialized;
    }

    public static void show(Activity activity) {
    }
}
