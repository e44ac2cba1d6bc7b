/* Stand-in for TradPlus CrossPro (not served): a house ad unit; the app's CrossPro steps read its context, ids and listener. */
package com.tradplus.crosspro.network.base;

import android.content.Context;

public abstract class CPBaseAd {
    private final Context context;
    public String campaignId;
    public String adSourceId;
    public String mAdId;
    public CPAdListener cpRewardVideoAdListener;

    protected CPBaseAd(Context context, String campaignId, String adSourceId) {
        this.context = context;
        this.campaignId = campaignId;
        this.adSourceId = adSourceId;
    }

    public Context getContext() {
        return context;
    }
}
