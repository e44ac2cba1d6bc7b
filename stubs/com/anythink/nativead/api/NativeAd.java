/* Stand-in for the AnyThink/TopOn SDK (not served): a loaded native ad. prepare reports the impression and makes the click views report clicks. */
package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;

import com.anythink.core.api.ATAdInfo;

public class NativeAd {
    private final ATAdInfo adInfo;
    private final ATNativeMaterial material;
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;

    NativeAd(Context context, String placementId) {
        this.adInfo = new ATAdInfo(placementId);
        this.material = new ATNativeMaterial(context);
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        this.dislikeListener = listener;
    }

    public boolean isNativeExpress() {
        return false;
    }

    public ATNativeMaterial getAdMaterial() {
        return material;
    }

    public ATAdInfo getAdInfo() {
        return adInfo;
    }

    /** The app lays out its own container; the ad view only has to hold it. */
    public void renderAdContainer(ATNativeAdView view, View container) {
        if (container != null && container.getParent() == null) {
            view.addView(container);
        }
    }

    public void prepare(final ATNativeAdView view, ATNativePrepareInfo info) {
        if (info != null) {
            for (View click : info.getClickViewList()) {
                click.setOnClickListener(v -> {
                    if (eventListener != null) {
                        eventListener.onAdClicked(view, adInfo);
                    }
                });
            }
        }
        if (eventListener != null) {
            eventListener.onAdImpressed(view, adInfo);
        }
    }

    /** Closes the ad as its close button does. */
    public void close(ATNativeAdView view) {
        if (dislikeListener != null) {
            dislikeListener.onAdCloseButtonClick(view, adInfo);
        }
    }

    public void destory() {
        eventListener = null;
        dislikeListener = null;
    }
}
