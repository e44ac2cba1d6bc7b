/* Stand-in for the AdMob API (play-services-ads-api, not served): the reward of a rewarded ad. */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    String getType();

    int getAmount();
}
