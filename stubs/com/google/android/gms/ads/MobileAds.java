/* Stand-in for the AdMob API (play-services-ads-api, not served): SDK start-up; the stand-in needs none and records that it ran. */
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private static volatile boolean initialized;

    private MobileAds() {
    }

    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
