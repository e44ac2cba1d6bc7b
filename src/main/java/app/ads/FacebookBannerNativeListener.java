/*
 * Bridges the Facebook Audience Network native ad listener to a BannerAdAdapter. Load, error,
 * click and impression callbacks go to the host's matching handlers, and the SDK's error code and
 * message are passed through unchanged. Media-download notices are dropped.
 */
package app.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

public final class FacebookBannerNativeListener implements NativeAdListener {

    public final BannerAdAdapter host;

    public FacebookBannerNativeListener(String str, BannerAdAdapter bannerAdAdapter) {
        this.host = bannerAdAdapter;
    }

    @Override
    public final void onError(Ad ad, AdError error) {
        int fbCode = error.getErrorCode();
        String fbMessage = error.getErrorMessage();
        this.host.onFailed(fbCode, fbMessage);
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        this.host.onLoaded();
    }

    @Override
    public final void onAdClicked(Ad ad) {
        this.host.onClicked();
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
        this.host.onImpression();
    }

    /**
     * Ignored, so only onAdLoaded marks the host as loaded.
     */
    @Override
    public final void onMediaDownloaded(Ad ad) {
    }
}
