/*
 * Relays Audience Network interstitial events to a FacebookTradPlusInterstitialAdapter: click,
 * load, dismissal and impression each map to a single handler.
 */
package app.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public final class FacebookInterstitialCallback implements InterstitialAdListener {
    public final FacebookTradPlusInterstitialAdapter owner;

    public FacebookInterstitialCallback(FacebookTradPlusInterstitialAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdClicked(Ad ad) {
        this.owner.onClicked();
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        this.owner.onLoaded();
    }

    @Override
    public final void onError(Ad ad, AdError error) {
        // Every error is reported as a load failure with the SDK's code and message, whichever
        // phase raised it.
        int errorCode = error.getErrorCode();
        String errorMessage = error.getErrorMessage();
        this.owner.onLoadFailed(errorCode, errorMessage);
    }

    @Override
    public final void onInterstitialDismissed(Ad ad) {
        this.owner.onClosed();
    }

    /**
     * Display is ignored; the impression is reported from onLoggingImpression instead.
     */
    @Override
    public final void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
        this.owner.onImpressionLogged();
    }
}
