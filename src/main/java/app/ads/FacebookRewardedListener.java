/*
 * Forwards Facebook rewarded-video events to a MultiNetworkRewardLoader. Load, error, click,
 * impression and close go to the loader's handlers. Completion bypasses the loader and goes
 * straight to the loader's listener as a reward verification.
 */
package app.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAdListener;

public final class FacebookRewardedListener implements RewardedVideoAdListener {

    public final MultiNetworkRewardLoader adLoadController;

    public FacebookRewardedListener(MultiNetworkRewardLoader adLoadController) {
        this.adLoadController = adLoadController;
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        this.adLoadController.onLoaded();
    }

    @Override
    public final void onError(Ad ad, AdError error) {
        final int errCode = error.getErrorCode();
        final String msg = error.getErrorMessage();
        // The error code and message reach the loader's failure path unchanged.
        adLoadController.onFailed(errCode, msg);
    }

    @Override
    public final void onAdClicked(Ad ad) {
        this.adLoadController.onClicked();
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
        this.adLoadController.onImpression();
    }

    @Override
    public final void onRewardedVideoClosed() {
        this.adLoadController.onClosed();
    }

    @Override
    public final void onRewardedVideoCompleted() {
        // The loader's listener is cast to AdEventListener, so it must be one or null; when it is
        // null, no reward callback is made and no error is raised.
        AdEventListener adEventListener = (AdEventListener) this.adLoadController.listener;
        if (adEventListener != null) {
            adEventListener.onRewardVerified();
        }
    }
}
