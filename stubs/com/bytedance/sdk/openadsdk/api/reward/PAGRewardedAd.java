/* Stand-in for the Pangle SDK (not served): a rewarded ad; shows the placeholder full screen (see PAGPlaceholderAd). */
package com.bytedance.sdk.openadsdk.api.reward;

import com.bytedance.sdk.openadsdk.api.PAGPlaceholderAd;

public class PAGRewardedAd extends PAGPlaceholderAd {
    public static void loadAd(String placementId, PAGRewardedRequest request, PAGRewardedAdLoadListener listener) {
        deliver(listener, new PAGRewardedAd());
    }

    public void setAdInteractionListener(PAGRewardedAdInteractionListener listener) {
        setListener(listener);
    }
}
