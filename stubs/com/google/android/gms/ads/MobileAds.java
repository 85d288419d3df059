// Stand-in for the Google Mobile Ads SDK (AdMob), which no registry here serves: only the member
// that the app calls. It serves no ads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /**
     * Empty here; the real SDK starts up with this app id.
     */
    public static void initialize(Context context, String appId) {
    }
}
