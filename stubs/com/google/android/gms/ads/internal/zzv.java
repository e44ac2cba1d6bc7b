/* Stand-in for an AdMob SDK internal (play-services-ads, not served): zzC() is the SDK's clock; here the served play-services DefaultClock. */
package com.google.android.gms.ads.internal;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

public final class zzv {
    private zzv() {
    }

    public static Clock zzC() {
        return DefaultClock.getInstance();
    }
}
