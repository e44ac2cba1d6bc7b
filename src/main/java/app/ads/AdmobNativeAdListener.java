/*
 * Handles the AdMob native ad lifecycle for a NativeAdAdapter. On load it stores the ad, records
 * the ad source id and settles the reported price from the adapter's own eCPM and the price cached
 * for the ad unit. It then sets the network type and notifies the owner. A second instance of this
 * class is attached to the loaded ad as its paid-event listener, so onPaidEvent shares the owner's
 * state and can feed real paid prices back into CacheStore.
 */
package app.ads;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.nativead.NativeAd;

import app.helper.AppUtils;
import pricing.CheckBindingAdapters;

/**
 * Receives native ad load and paid events.
 */
public final class AdmobNativeAdListener implements NativeAd.OnNativeAdLoadedListener, OnPaidEventListener {
    public final NativeAdAdapter owner;
    public final String adUnitId;

    public AdmobNativeAdListener(NativeAdAdapter adapter, String adUnitId) {
        this.owner = adapter;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        owner.nativeAd = nativeAd;
        if (nativeAd != null) {
            // A fresh listener with the same owner and unit id handles paid events for this ad.
            nativeAd.setOnPaidEventListener(new AdmobNativeAdListener(owner, adUnitId));
        }
        // The source id stays an empty string when the ad, its response info, the loaded adapter
        // response or the id itself is missing.
        String placementId = "";
        NativeAd loaded = owner.nativeAd;
        if (loaded != null) {
            ResponseInfo responseInfo = loaded.getResponseInfo();
            if (responseInfo != null) {
                AdapterResponseInfo adapterResponse = responseInfo.getLoadedAdapterResponseInfo();
                if (adapterResponse != null) {
                    String id = adapterResponse.getAdSourceId();
                    if (id != null) {
                        placementId = id;
                    }
                }
            }
        }
        owner.placementId = placementId;
        double virAmount = ValueCache.getValue(adUnitId);
        double weight = owner.ecpm;
        // Prices at or below 1e-9 count as absent. With own eCPM 2.5 and cached 3.0, a fill of 2.5
        // is recorded and 3.0 is reported. With own eCPM 0 and cached 1.2, 1.2 is reported. When
        // both are absent the price is left untouched.
        if (weight > 1.0E-9d) {
            CacheStore.setAmount(adUnitId, weight);
            // Kept rounded so onPaidEvent can compare the paid price with the price seen at load.
            owner.lastEcpm = CheckBindingAdapters.roundPrice(owner.ecpm);
            // Report the higher of the own and the cached price
            if (owner.ecpm > virAmount) {
                owner.updatePrice(owner.ecpm);
            } else {
                owner.updatePrice(virAmount);
            }
        } else if (virAmount > 1.0E-9d) {
            owner.updatePrice(virAmount);
        }
        // The network type comes from the source id assigned above, so this call must follow that
        // assignment.
        owner.setNetworkType(AppUtils.mapIdToType(owner.placementId));

        owner.notifyLoaded();
    }

    @Override
     public void onPaidEvent(AdValue adValue) {
        String placementId = "";
        // The source id is only looked up again when the load path left it empty.
        if (owner.placementId.length() == 0) {
            String id = "";
            if (owner.nativeAd != null) {
                ResponseInfo responseInfo = owner.nativeAd.getResponseInfo();
                if (responseInfo != null) {
                    AdapterResponseInfo adapterResponse = responseInfo.getLoadedAdapterResponseInfo();
                    if (adapterResponse != null) {
                        id = adapterResponse.getAdSourceId();
                    }
                }
            }

            // If the ID is still blank, use the blank string.
            placementId = id != null ? id : "";
            owner.placementId = placementId;
        }

        PriceSample priceSample  = AppUtils.createAdValueRecord(adValue, owner.placementId);
        // Record the paid price when it differs from the price seen at load
        if (owner.ecpm > 1.0E-9d) {
            if (CheckBindingAdapters.roundPrice(priceSample.price) != owner.lastEcpm) {
                // Only loads with a positive own eCPM feed the table. A payment that rounds to the
                // same value as lastEcpm adds nothing; a different one, such as 2.80 against 2.50,
                // is recorded as a success.
                CacheStore.addAmount(adUnitId, priceSample.price);
            }
        }
        // The sample reaches the owner whether or not it was recorded above.
        owner.onPaidRevenue(priceSample);
    }
}
