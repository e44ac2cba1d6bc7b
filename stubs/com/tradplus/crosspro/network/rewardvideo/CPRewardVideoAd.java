/* Stand-in for TradPlus CrossPro (not served): a house rewarded video. */
package com.tradplus.crosspro.network.rewardvideo;

import android.content.Context;

import com.tradplus.crosspro.network.base.CPBaseAd;

public class CPRewardVideoAd extends CPBaseAd {
    public CPRewardVideoAd(Context context, String campaignId, String adSourceId) {
        super(context, campaignId, adSourceId);
    }
}
