/* Stand-in for the AdMob API (play-services-ads-api, not served): interstitial load result. Raw on purpose: the app's callback takes the loaded ad as Object. */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

@SuppressWarnings("rawtypes")
public abstract class InterstitialAdLoadCallback extends AdLoadCallback {
}
