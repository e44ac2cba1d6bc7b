/*
 * Handles the outcome of an AdMob interstitial load for one ad unit on behalf of an
 * InterstitialAdAdapter. On failure it gives the floor price back through
 * CacheStore.subtractAmount and reports the error code and message. On success it fills in the ad,
 * its ad source id, a price and the network type before calling onLoaded.
 */
package app.ads;

import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.HashMap;

import app.helper.AppUtils;
import pricing.CheckBindingAdapters;

public final class AdmobInterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final String adUnitId;
    public final InterstitialAdAdapter owner;

    public AdmobInterstitialLoadCallback(InterstitialAdAdapter owner, String adUnitId) {
        this.adUnitId = adUnitId;
        this.owner = owner;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        InterstitialAdAdapter owner = this.owner;
        double floorPrice = owner.floorPrice;
        // A floor of zero, or one no greater than 1e-9, is treated as absent and is left out of
        // CacheStore.
        if (floorPrice > 1.0E-9d) {
            HashMap cache = CacheStore.cache;
            CacheStore.subtractAmount(this.adUnitId, floorPrice);
        }
        owner.onLoadFailed(error.getCode(), error.getMessage());
    }

    @Override
    public final void onAdLoaded(Object o) {
        InterstitialAd ad = (InterstitialAd) o;
        InterstitialAdAdapter owner = this.owner;
        owner.interstitialAd = ad;
        ResponseInfo responseInfo;
        AdapterResponseInfo loadedAdapterResponseInfo;
        String adSourceId;
        // Falls back to an empty source id if the ad, its response info, the loaded adapter info
        // or the id itself is null.
        if (ad == null || (responseInfo = ad.getResponseInfo()) == null || (loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo()) == null || (adSourceId = loadedAdapterResponseInfo.getAdSourceId()) == null) {
            adSourceId = "";
        }
        owner.payload = adSourceId;
        HashMap cache = ValueCache.cache;
        String adUnitId = this.adUnitId;
        double cachedPrice = ValueCache.getValue(adUnitId);
        double floorPrice = owner.floorPrice;
        // Price choice: a floor of 1.0 with 0.4 cached gives updatePrice(1.0); a floor of 0 with
        // 0.4 cached gives 0.4; both zero leave the price untouched. lastPrice is derived from the
        // floor only.
        if (floorPrice > 1.0E-9d) {
            CacheStore.setAmount(adUnitId, floorPrice);
            owner.lastPrice = CheckBindingAdapters.adjustPrice(owner.floorPrice);
            double currentPrice = owner.floorPrice;
            if (currentPrice > cachedPrice) {
                owner.updatePrice(currentPrice);
            } else {
                owner.updatePrice(cachedPrice);
            }
        } else if (cachedPrice > 1.0E-9d) {
            owner.updatePrice(cachedPrice);
        }
        owner.setNetworkType(AppUtils.mapIdToType(owner.payload));
        // Runs after the price and network type are set, so onLoaded sees them.
        owner.onLoaded();
    }
}
