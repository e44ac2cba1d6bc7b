/* Stand-in for the AdMob API (play-services-ads-api, not served): a mediated native ad's callback. */
package com.google.android.gms.ads.mediation;

public interface MediationNativeAdCallback {
    void onVideoComplete();
}
