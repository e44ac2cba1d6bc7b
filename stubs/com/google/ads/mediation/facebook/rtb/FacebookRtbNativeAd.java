/* Stand-in for the AdMob Facebook mediation adapter's native ad (not served): the app reads only its mediation callback, d. */
package com.google.ads.mediation.facebook.rtb;

import com.google.android.gms.ads.mediation.MediationNativeAdCallback;

public class FacebookRtbNativeAd {
    public MediationNativeAdCallback d;
}
