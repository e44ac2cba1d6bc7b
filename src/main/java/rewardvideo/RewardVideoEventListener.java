/*
 * Bridges playback events from CPAdMessager to the listener stored on a CPRewardVideoAd. Each
 * event maps to one listener call: click, close, show, reward, video start, video end and video
 * show failure. Close is reported as a dismissal, and the CPError from a show failure is passed
 * through unchanged. Every method reads cpRewardVideoAdListener at call time and does nothing when
 * it is null, so an event that arrives before a listener is attached or after it is cleared is
 * dropped.
 */
package rewardvideo;

import com.tradplus.crosspro.manager.CPAdMessager;
import com.tradplus.crosspro.network.base.CPError;
import com.tradplus.crosspro.network.rewardvideo.CPRewardVideoAd;

public final class RewardVideoEventListener implements CPAdMessager.OnEventListener {
    public final CPRewardVideoAd ad;

    public RewardVideoEventListener(CPRewardVideoAd ad) {
        this.ad = ad;
    }

    @Override
    public final void onClick() {
        CPRewardVideoAd rv = this.ad;
        if (rv.cpRewardVideoAdListener != null) {
            rv.cpRewardVideoAdListener.onInterstitialClicked();
        }
    }

    @Override
    public final void onClose() {
        // A close is reported through onInterstitialDismissed, the same family of
        // interstitial-style callbacks used for load, click and show.
        CPRewardVideoAd rv = this.ad;
        if (rv.cpRewardVideoAdListener != null) {
            rv.cpRewardVideoAdListener.onInterstitialDismissed();
        }
    }

    @Override
    public final void onReward() {
        CPRewardVideoAd rv = this.ad;
        if (rv.cpRewardVideoAdListener != null) {
            rv.cpRewardVideoAdListener.onRewarded();
        }
    }

    @Override
    public final void onShow() {
        CPRewardVideoAd rv = this.ad;
        if (rv.cpRewardVideoAdListener != null) {
            rv.cpRewardVideoAdListener.onInterstitialShown();
        }
    }

    @Override
    public final void onVideoPlayEnd() {
        CPRewardVideoAd rv = this.ad;
        if (rv.cpRewardVideoAdListener != null) {
            rv.cpRewardVideoAdListener.onVideoAdPlayEnd();
        }
    }

    @Override
    public final void onVideoPlayStart() {
        CPRewardVideoAd rv = this.ad;
        if (rv.cpRewardVideoAdListener != null) {
            rv.cpRewardVideoAdListener.onVideoAdPlayStart();
        }
    }

    @Override
    public final void onVideoShowFailed(CPError error) {
        CPRewardVideoAd rv = this.ad;
        if (rv.cpRewardVideoAdListener != null) {
            rv.cpRewardVideoAdListener.onVideoShowFailed(error);
        }
    }
}
