/*
 * Stand-in for the Pangle SDK (not served): a native ad. registerViewForInteraction reports
 * onAdShowed, onAdClicked on a tap of a click view and onAdDismissed from a close view.
 */
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.api.PAGPlaceholderAd;

import java.util.List;

import adstub.PlaceholderAd;

public class PAGNativeAd extends PAGPlaceholderAd {
    private final PAGNativeAdData data = new PAGNativeAdData(PlaceholderAd.appContext());

    public static void loadAd(String placementId, PAGNativeRequest request, PAGNativeAdLoadListener listener) {
        deliver(listener, new PAGNativeAd());
    }

    public PAGNativeAdData getNativeAdData() {
        return data;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, View dislikeView, PAGNativeAdInteractionListener listener) {
        setListener(listener);
        for (List<View> views : java.util.Arrays.asList(clickViews, creativeViews)) {
            if (views != null) {
                for (View view : views) {
                    view.setOnClickListener(v -> listener.onAdClicked());
                }
            }
        }
        if (dislikeView != null) {
            dislikeView.setOnClickListener(v -> listener.onAdDismissed());
        }
        PlaceholderAd.post(listener::onAdShowed);
    }
}
