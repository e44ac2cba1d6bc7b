/*
 * Forwards AnyThink native-ad clicks and impressions to the owning AtNativeAdLoader; video and
 * deeplink events are ignored.
 */
package app.ads;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventExListener;

import app.components.AdDataUtils;

public final class NativeEventListener implements ATNativeEventExListener {
    public final AtNativeAdLoader owner;

    @Override
    public void onAdVideoEnd(ATNativeAdView aTNativeAdView) {
    }

    @Override
    public void onAdVideoProgress(ATNativeAdView aTNativeAdView, int i) {
    }

    @Override
    public void onAdVideoStart(ATNativeAdView aTNativeAdView) {
    }

    public NativeEventListener(AtNativeAdLoader atNativeAdLoader) {
        this.owner = atNativeAdLoader;
    }

    @Override
    public void onAdClicked(ATNativeAdView aTNativeAdView, ATAdInfo aTAdInfo) {
        this.owner.onClick();
    }

    @Override
    public void onAdImpressed(ATNativeAdView aTNativeAdView, ATAdInfo aTAdInfo) {
        AtNativeAdLoader loader = this.owner;
        // The impression is marked first, then the info converted by AdDataUtils.toAdData replaces
        // the loader's ad info; a null info leaves the previous value in place.
        loader.markShown();
        if (aTAdInfo != null) {
            loader.setAdInfo(AdDataUtils.toAdData(aTAdInfo));
        }
    }

    @Override
    public void onDeeplinkCallback(ATNativeAdView aTNativeAdView, ATAdInfo aTAdInfo, boolean z) {
    }
}
