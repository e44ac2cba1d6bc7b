/* Stand-in for the TradPlus SDK (not served): progress of a load through the mediation layers; the stand-in has one layer, the placeholder, and no bidding round. */
package com.tradplus.ads.open;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

public interface LoadAdEveryLayerListener {
    default void onAdStartLoad(String adUnitId) {
    }

    default void oneLayerLoadStart(TPAdInfo adInfo) {
    }

    default void oneLayerLoaded(TPAdInfo adInfo) {
    }

    default void oneLayerLoadFailed(TPAdError error, TPAdInfo adInfo) {
    }

    default void onAdAllLoaded(boolean loaded) {
    }

    default void onBiddingStart(TPAdInfo adInfo) {
    }

    default void onBiddingEnd(TPAdInfo adInfo, TPAdError error) {
    }

    default void onAdIsLoading(String adUnitId) {
    }
}
