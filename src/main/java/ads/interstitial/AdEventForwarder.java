/*
 * Relays display and playback events from the cross-promotion messenger to the interstitial's
 * listener, mapping each event to the matching interstitial callback. Every handler reads the
 * listener from the ad at the moment the event arrives, so a listener set or replaced after
 * construction is used. Events that arrive while no listener is set are dropped.
 */
package ads.interstitial;

import com.tradplus.crosspro.manager.CPAdMessager;
import com.tradplus.crosspro.network.base.CPError;
import com.tradplus.crosspro.network.interstitial.CPInterstitialAd;

public final class AdEventForwarder implements CPAdMessager.OnEventListener {
    /**
     * Held by reference; the listener is looked up through it on each event.
     */
    public final CPInterstitialAd ad;

    public AdEventForwarder(CPInterstitialAd cPInterstitialAd) {
        this.ad = cPInterstitialAd;
    }

    @Override
    public final void onClick() {
        if (this.ad.cpRewardVideoAdListener != null) {
            this.ad.cpRewardVideoAdListener.onInterstitialClicked();
        }
    }

    @Override
    public final void onClose() {
        if (this.ad.cpRewardVideoAdListener != null) {
            this.ad.cpRewardVideoAdListener.onInterstitialDismissed();
        }
    }

    /**
     * Reward events have no interstitial counterpart and produce no callback.
     */
    @Override
    public final void onReward() {
    }

    @Override
    public final void onShow() {
        if (this.ad.cpRewardVideoAdListener != null) {
            this.ad.cpRewardVideoAdListener.onInterstitialShown();
        }
    }

    @Override
    public final void onVideoPlayEnd() {
        if (this.ad.cpRewardVideoAdListener != null) {
            this.ad.cpRewardVideoAdListener.onVideoAdPlayEnd();
        }
    }

    @Override
    public final void onVideoPlayStart() {
        if (this.ad.cpRewardVideoAdListener != null) {
            this.ad.cpRewardVideoAdListener.onVideoAdPlayStart();
        }
    }

    @Override
    public final void onVideoShowFailed(CPError error) {
        if (this.ad.cpRewardVideoAdListener != null) {
            this.ad.cpRewardVideoAdListener.onVideoShowFailed(error);
        }
    }
}
