/*
 * Receives the AdMob rewarded-ad load outcome for AdMobRewardLoader and turns it into the loader's
 * stored ad, price, type and loaded or error notification. The floor price parsed by
 * AdMobRewardLoader.load decides what is written to CacheStore for the placement and caps the
 * reported price from below.
 */
package app.ads;

import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.helper.AppUtils;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final String placementId;
    public final AdMobRewardLoader owner;

    public RewardedLoadCallback(AdMobRewardLoader adMobRewardLoader, String str) {
        this.placementId = str;
        this.owner = adMobRewardLoader;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        AdMobRewardLoader adMobRewardLoader = this.owner;
        double d = adMobRewardLoader.floorPrice;
        // On failure, a real floor (above 1e-9) is subtracted from the placement's CacheStore
        // amount before the SDK error code and message are forwarded.
        if (d > 1.0E-9d) {
            CacheStore.subtractAmount(this.placementId, d);
        }
        adMobRewardLoader.reportError(loadAdError.getCode(), loadAdError.getMessage());
    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        String adSourceId;
        AdapterResponseInfo loadedAdapterResponseInfo;
        AdMobRewardLoader adMobRewardLoader = this.owner;
        adMobRewardLoader.rewardedAd = rewardedAd;
        ResponseInfo responseInfo = rewardedAd != null ? rewardedAd.getResponseInfo() : null;
        // Any missing link in the response info chain gives an empty adSourceId rather than null.
        if (responseInfo == null || (loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo()) == null || (adSourceId = loadedAdapterResponseInfo.getAdSourceId()) == null) {
            adSourceId = "";
        }
        adMobRewardLoader.adSourceId = adSourceId;
        // With a floor, the reported price is the larger of floor and cached value: floor 2.5 and
        // cached 1.8 give 2.5, while cached 3.0 gives 3.0. Without a floor, the cached value is
        // used only above 1e-9, otherwise no price is set.
        double price = ValueCache.getValue(this.placementId);
        double d = adMobRewardLoader.floorPrice;
        if (d > 1.0E-9d) {
            CacheStore.setAmount(this.placementId, d);
            double d2 = adMobRewardLoader.floorPrice;
            if (d2 > price) {
                adMobRewardLoader.setPrice(d2);
            } else {
                adMobRewardLoader.setPrice(price);
            }
        } else if (price > 1.0E-9d) {
            adMobRewardLoader.setPrice(price);
        }
        // The type is derived from adSourceId and set before notifyLoaded runs.
        adMobRewardLoader.setType(AppUtils.mapIdToType(adMobRewardLoader.adSourceId));
        adMobRewardLoader.notifyLoaded();
    }
}
