/* Stand-in for TradPlus CrossPro (not served): the events of a house ad. */
package com.tradplus.crosspro.network.base;

import com.tradplus.ads.base.common.TPError;

public interface CPAdListener {
    void onInterstitialLoaded();

    void onInterstitialFailed(TPError error);

    void onInterstitialShown();

    void onInterstitialClicked();

    void onInterstitialDismissed();

    void onVideoAdPlayStart();

    void onVideoAdPlayEnd();

    void onVideoShowFailed(CPError error);

    void onRewarded();
}
