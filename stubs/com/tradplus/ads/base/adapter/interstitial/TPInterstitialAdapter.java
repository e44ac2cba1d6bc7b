/* Stand-in for the TradPlus SDK (not served): base of a custom interstitial adapter. */
package com.tradplus.ads.base.adapter.interstitial;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

public abstract class TPInterstitialAdapter extends TPBaseAdapter {
    public abstract boolean isReady();

    public abstract void showAd();
}
