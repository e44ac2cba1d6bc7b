/* Stand-in for the Pangle SDK (not served): an app-open ad; shows the placeholder full screen (see PAGPlaceholderAd). */
package com.bytedance.sdk.openadsdk.api.open;

import com.bytedance.sdk.openadsdk.api.PAGPlaceholderAd;

public class PAGAppOpenAd extends PAGPlaceholderAd {
    public static void loadAd(String placementId, PAGAppOpenRequest request, PAGAppOpenAdLoadListener listener) {
        deliver(listener, new PAGAppOpenAd());
    }

    public void setAdInteractionListener(PAGAppOpenAdInteractionListener listener) {
        setListener(listener);
    }
}
