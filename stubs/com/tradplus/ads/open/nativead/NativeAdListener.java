/* Stand-in for the TradPlus SDK (not served): native ad events. */
package com.tradplus.ads.open.nativead;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;

public abstract class NativeAdListener {
    public void onAdLoaded(TPAdInfo adInfo, TPBaseAd baseAd) {
    }

    public void onAdLoadFailed(TPAdError error) {
    }

    public void onAdImpression(TPAdInfo adInfo) {
    }

    public void onAdShowFailed(TPAdError error, TPAdInfo adInfo) {
    }

    public void onAdClicked(TPAdInfo adInfo) {
    }

    public void onAdClosed(TPAdInfo adInfo) {
    }
}
