/* Stand-in for the Pangle SDK (not served): an interstitial; shows the placeholder full screen (see PAGPlaceholderAd). */
package com.bytedance.sdk.openadsdk.api.interstitial;

import com.bytedance.sdk.openadsdk.api.PAGPlaceholderAd;

public class PAGInterstitialAd extends PAGPlaceholderAd {
    public static void loadAd(String placementId, PAGInterstitialRequest request, PAGInterstitialAdLoadListener listener) {
        deliver(listener, new PAGInterstitialAd());
    }

    public void setAdInteractionListener(PAGInterstitialAdInteractionListener listener) {
        setListener(listener);
    }
}
