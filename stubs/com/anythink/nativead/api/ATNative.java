/* Stand-in for the AnyThink/TopOn SDK (not served): a native unit; makeAdRequest loads the placeholder native ad and reports it. */
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATPlaceholderUnit;

public class ATNative extends ATPlaceholderUnit {
    private final ATNativeNetworkListener listener;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        super(context, placementId);
        this.listener = listener;
    }

    public void makeAdRequest() {
        startLoad(() -> {
            if (listener != null) {
                listener.onNativeAdLoaded();
            }
        });
    }

    /** The loaded ad, once; null when none is ready. */
    public NativeAd getNativeAd() {
        if (!isAdReady()) {
            return null;
        }
        consume();
        return new NativeAd(context, placementId);
    }
}
