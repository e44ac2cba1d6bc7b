/*
 * Receives the result of an AdMob app-open load for one ad unit and writes it back into the
 * AppOpenAdAdapter that started it. A failure returns the floor price to CacheStore before the
 * error is reported. A success stores the ad, its ad source id, a price and a network type, then
 * calls onLoaded.
 */
package app.ads;

import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.HashMap;

import app.helper.AppUtils;
import pricing.CheckBindingAdapters;

public final class AdmobAppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final String unitId;
    public final AppOpenAdAdapter owner;

    public AdmobAppOpenLoadCallback(AppOpenAdAdapter owner, String unitId) {
        this.unitId = unitId;
        this.owner = owner;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        AppOpenAdAdapter owner = this.owner;
        double floorPrice = owner.floorPrice;
        // Floors at or below 1e-9 count as no floor, so nothing is subtracted.
        if (floorPrice > 1.0E-9d) {
            HashMap cache = CacheStore.cache;
            CacheStore.subtractAmount(this.unitId, floorPrice);
        }
        owner.onLoadFailed(error.getCode(), error.getMessage());
    }

    @Override
    public final void onAdLoaded(Object o) {
        AppOpenAd ad = (AppOpenAd) o;
        AppOpenAdAdapter owner = this.owner;
        owner.appOpenAd = ad;
        ResponseInfo responseInfo;
        AdapterResponseInfo loadedAdapterResponseInfo;
        String adSourceId;
        // A null anywhere along the ad, response info, adapter info or id chain leaves the source
        // id empty rather than null.
        if (ad == null || (responseInfo = ad.getResponseInfo()) == null || (loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo()) == null || (adSourceId = loadedAdapterResponseInfo.getAdSourceId()) == null) {
            adSourceId = "";
        }
        owner.payload = adSourceId;
        HashMap cache = ValueCache.cache;
        String adUnitId = this.unitId;
        double cachedPrice = ValueCache.getValue(adUnitId);
        double floorPrice = owner.floorPrice;
        // With a floor, the reported price is the larger of the floor and the cached value: a
        // floor of 2.5 with 3.0 cached reports 3.0. Without a floor, a cached value above 1e-9 is
        // reported alone. With neither, no price is set.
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
        // Called last so the owner already holds the ad, payload, price and network type.
        owner.onLoaded();
    }
}
