/* Stand-in for the AdMob API (play-services-ads-api, not served): paid-event listener. */
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
