/* Stand-in for the Pangle SDK (not served): a banner; its view is the plain placeholder, which reports onAdShowed once shown and onAdClicked on a tap; destroy reports onAdDismissed. */
package com.bytedance.sdk.openadsdk.api.banner;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.api.PAGAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.PAGPlaceholderAd;

import adstub.PlaceholderAd;

public class PAGBannerAd extends PAGPlaceholderAd {
    private final Context context;
    private View bannerView;

    private PAGBannerAd(Context context) {
        this.context = context;
    }

    /**
     * Ignores the placement id and request and always delivers a placeholder banner, never calling
     * onError; the Pangle SDK loads by placement and can report a load error.
     */
    public static void loadAd(String placementId, PAGBannerRequest request, PAGBannerAdLoadListener listener) {
        deliver(listener, new PAGBannerAd(PlaceholderAd.appContext()));
    }

    public void setAdInteractionListener(PAGBannerAdInteractionListener listener) {
        setListener(listener);
    }

    public View getBannerView() {
        if (bannerView == null && context != null) {
            bannerView = PlaceholderAd.view(context, "Ad");
            bannerView.setOnClickListener(v -> {
                PAGAdInteractionListener listener = getListener();
                if (listener != null) {
                    listener.onAdClicked();
                }
            });
            bannerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    PAGAdInteractionListener listener = getListener();
                    if (listener != null) {
                        listener.onAdShowed();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return bannerView;
    }

    public void destroy() {
        bannerView = null;
    }
}
