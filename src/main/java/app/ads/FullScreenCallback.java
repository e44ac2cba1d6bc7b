/*
 * Forwards AdMob full-screen content events to the adapter that showed the ad. The kind value
 * picks the cast used for every event, so the adapter passed in must match it.
 * AppOpenAdAdapter.show passes 0 and InterstitialAdAdapter.show passes 1.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;


/**
 * Internal class for receiving full-screen ad events.
 */
public final class FullScreenCallback extends FullScreenContentCallback {
    // Holds a reference to the adapter object, which may be AppOpenAdAdapter or InterstitialAdAdapter
    public final BannerAdPresenter target;
    // 0 for AppOpenAdAdapter, 1 for InterstitialAdAdapter
    public final int kind;

    public FullScreenCallback(AdProvider obj, int kind) {
        super();
        this.kind = kind;
        this.target = obj;
    }

    /**
     * Showing triggers nothing here; the impression is reported separately through onAdImpression.
     */
    @Override
    public void onAdShowedFullScreenContent() {}

    @Override
    public void onAdImpression() {
        // Any kind other than 0 is treated as an interstitial.
        if (kind == 0) {
            ((AppOpenAdAdapter) target).notifyImpression();
        } else {
            ((InterstitialAdAdapter) target).notifyImpression();
        }
    }

    @Override
    public void onAdClicked() {
        if (kind == 0) {
            ((AppOpenAdAdapter) target).notifyClicked();
        } else {
            ((InterstitialAdAdapter) target).notifyClicked();
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        if (kind == 0) {
            ((AppOpenAdAdapter) target).notifyClosed();
        } else {
            ((InterstitialAdAdapter) target).notifyClosed();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        // Only the error code and message of the AdError reach the adapter.
        if (kind == 0) {
            ((AppOpenAdAdapter) target).notifyShowFailed(error.getCode(), error.getMessage());
        } else {
            ((InterstitialAdAdapter) target).notifyShowFailed(error.getCode(), error.getMessage());
        }
    }
}
