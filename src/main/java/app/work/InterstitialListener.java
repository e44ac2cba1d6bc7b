package app.work;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;

import app.ads.AnyThinkInitializer;
import app.ads.AnyThinkInterstitialAdapter;
import app.ads.InitializableSdk;
import app.components.AdUtils;
import app.sharing.events.AdCacheManager;
import app.ads.BannerAdPresenter;

/**
 * AnyThink (TopOn) interstitial events of one placement, reported to its
 * AnyThinkInterstitialAdapter by the same rules as the AnyThink rewarded listener
 * (RewardAdHandler): a second load of a placement the initializer still holds as pending fails
 * with -10009, an ad with custom extra info is dropped and fails with 3, and a filled ad reports
 * its eCPM (for firm 2 the price the bidding listener read) and its network type.
 */
public final class InterstitialListener implements ATInterstitialListener {
    public final AnyThinkInterstitialAdapter adapter;
    public final String placementId;

    public InterstitialListener(AnyThinkInterstitialAdapter adapter, String placementId) {
        this.adapter = adapter;
        this.placementId = placementId;
    }

    /** AnyThink's error code as a number: a missing or non-numeric code is 100. */
    private static int codeOf(AdError error) {
        try {
            return error != null && error.getCode() != null ? Integer.parseInt(error.getCode()) : 100;
        } catch (NumberFormatException e) {
            return 100;
        }
    }

    @Override
    public void onInterstitialAdLoaded() {
        ATInterstitial ad = adapter.interstitialAd;
        ATAdStatusInfo status = ad != null ? ad.checkAdStatus() : null;
        ATAdInfo top = status != null ? status.getATTopAdInfo() : null;
        InitializableSdk sdk = AdCacheManager.getSdk(26);
        if (sdk instanceof AnyThinkInitializer && ((AnyThinkInitializer) sdk).pending.contains(placementId)) {
            adapter.onLoadFailed(-10009, "ERROR_LOAD_TWICE_ERROR");
            return;
        }
        if (top == null) {
            adapter.onLoadFailed(2, "load failed");
            return;
        }
        if (AdUtils.shouldReject(top.getExtInfoMap())) {
            adapter.release();
            adapter.onLoadFailed(3, "load failed custom");
            return;
        }
        if (sdk instanceof AnyThinkInitializer) {
            ((AnyThinkInitializer) sdk).pending.add(adapter.placementId);
        }
        adapter.setEcpm(top.getNetworkFirmId() == 2 ? adapter.price : top.getEcpm());
        adapter.setNetworkType(AdUtils.toNetworkType(top.getNetworkFirmId()));
        adapter.onLoaded();
    }

    @Override
    public void onInterstitialAdLoadFail(AdError error) {
        BannerAdPresenter.resetState(adapter);
        adapter.onLoadFailed(codeOf(error), error != null ? error.getDesc() : null);
    }

    @Override
    public void onInterstitialAdClicked(ATAdInfo adInfo) {
        adapter.onClicked();
    }

    @Override
    public void onInterstitialAdShow(ATAdInfo adInfo) {
        adapter.onShown();
        adapter.onImpression(AdUtils.toImpressionInfo(adInfo));
    }

    @Override
    public void onInterstitialAdClose(ATAdInfo adInfo) {
        adapter.onClosed();
    }

    /** The video's start is part of the show already reported (onInterstitialAdShow). */
    @Override
    public void onInterstitialAdVideoStart(ATAdInfo adInfo) {
        adapter.cancelPending();
    }

    /** The video's end is followed by the close, which is what the bid ad hears of. */
    @Override
    public void onInterstitialAdVideoEnd(ATAdInfo adInfo) {
        adapter.cancelPending();
    }

    @Override
    public void onInterstitialAdVideoError(AdError error) {
        adapter.onShowFailed(codeOf(error), error != null ? error.getDesc() : null);
    }
}
