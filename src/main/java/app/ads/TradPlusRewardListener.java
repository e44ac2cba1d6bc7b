package app.ads;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.reward.RewardAdListener;

import app.sharing.events.AdCacheManager;

/**
 * TradPlus rewarded events of one unit, reported to its MultiNetworkRewardLoader by the same rules
 * as the other TradPlus listeners (TradPlusSplashListener, BannerAdCallback): a second load of a
 * unit the TradPlus initializer already holds fails with -10009; a load is reported filled at
 * AdPriceUtils.estimateEcpm's price (its eCPM) and typed by its network id; a shown or failed ad
 * leaves the cache.
 */
public final class TradPlusRewardListener implements RewardAdListener {
    public final String unitId;
    public final MultiNetworkRewardLoader loader;

    public TradPlusRewardListener(String unitId, MultiNetworkRewardLoader loader) {
        this.unitId = unitId;
        this.loader = loader;
    }

    @Override
    public void onAdLoaded(TPAdInfo adInfo) {
        InitializableSdk sdk = AdCacheManager.getSdk(22);
        if (sdk instanceof TradPlusInitAdapter) {
            TradPlusInitAdapter tradPlus = (TradPlusInitAdapter) sdk;
            if (tradPlus.cachedKeys.contains(unitId)) {
                loader.onLoadFailed(-10009, "ERROR_LOAD_TWICE_ERROR");
                return;
            }
            tradPlus.cachedKeys.add(loader.placementId);
        }
        if (adInfo != null) {
            try {
                loader.setEcpm(AdPriceUtils.INSTANCE.estimateEcpm(adInfo.tpAdUnitId));
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        String networkId = adInfo != null && adInfo.adNetworkId != null ? adInfo.adNetworkId : "";
        loader.setNetworkType(AdPriceUtils.INSTANCE.networkIdToType(networkId));
        loader.onLoaded();
    }

    @Override
    public void onAdFailed(TPAdError error) {
        loader.onLoadFailed(error != null ? error.getErrorCode() : 0, error != null ? error.getErrorMsg() : null);
    }

    @Override
    public void onAdImpression(TPAdInfo adInfo) {
        loader.removeCachedAd();
        loader.onImpression();
        loader.onPriceInfo(AdPriceUtils.toAdPriceInfo(adInfo));
    }

    @Override
    public void onAdClicked(TPAdInfo adInfo) {
        loader.onClicked();
    }

    @Override
    public void onAdClosed(TPAdInfo adInfo) {
        loader.onClosed();
    }

    /** The reward goes to the loader's listener (the bid ad); without one it is dropped. */
    @Override
    public void onAdReward(TPAdInfo adInfo) {
        if (loader.listener instanceof AdEventListener) {
            ((AdEventListener) loader.listener).onRewardVerified();
        }
    }

    @Override
    public void onAdVideoError(TPAdInfo adInfo, TPAdError error) {
        loader.removeCachedAd();
        loader.onShowFailed(error != null ? error.getErrorCode() : 0, error != null ? error.getErrorMsg() : null);
    }
}
