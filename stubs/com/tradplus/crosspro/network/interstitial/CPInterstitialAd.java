/* Stand-in for TradPlus CrossPro (not served): a house interstitial. */
package com.tradplus.crosspro.network.interstitial;

import android.content.Context;

import com.tradplus.crosspro.network.base.CPBaseAd;

public class CPInterstitialAd extends CPBaseAd {
    public CPInterstitialAd(Context context, String campaignId, String adSourceId) {
        super(context, campaignId, adSourceId);
    }
}
