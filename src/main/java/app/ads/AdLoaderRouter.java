/*
 * Builds and owns the network provider behind one bid ad. onPayload picks a provider from the
 * config item's order number, stores it in adapter and starts its load with the item's name as
 * unit id. isExpired later decides whether the bid can still be used. onReady releases the
 * provider and the callback, so the bid stops reporting events.
 */
package app.ads;

import java.util.HashMap;

import settings.ConfigItem;
import ads.adapter.AdCallbackAdapter;

public final class AdLoaderRouter extends AbstractBidAd {

    // Mutable fields
    public AdProvider adapter;

    /** The network provider this bid ad loaded with. */
    @Override
    public AdProvider provider() {
        // Null until onPayload runs, and null again after onReady.
        return adapter;
    }

    public AdLoaderRouter(ConfigItem adInfo, double floorPrice, com.bumptech.glide.manager.s_2 callback) {
        super(adInfo, floorPrice, callback);
    }

    @Override
    public void onPayload(HashMap payload) {
        ConfigItem item = this.adInfo;
        // A missing config item leaves the order at 0, which falls to the default provider below,
        // and the unit id stays empty.
        int orderNo = 0;
        if (item != null) {
            orderNo = item.order;
        }

        AdCallbackAdapter adCallback = new AdCallbackAdapter(this, 4);
        // Order numbers map as follows: 4 gives the AdMob reward loader; 6, 11 and 22 give the
        // multi-network loader with first argument 2, 1 and 0; 26 gives RewardedAdProvider; any
        // other value gives argument 1. For example, order 22 builds MultiNetworkRewardLoader(0,
        // ...).
        AdProvider adapterProvider;

        // Factory setting based on orderNo
        if (orderNo != 4) {
            if (orderNo != 6) {
                if (orderNo != 11) {
                    if (orderNo != 22) {
                        if (orderNo != 26) {
                            // Default: MultiNetworkRewardLoader(1, adCallback)
                            adapterProvider = new MultiNetworkRewardLoader(1, adCallback);
                        } else {
                            adapterProvider = new RewardedAdProvider(adCallback);
                        }
                    } else {
                        // MultiNetworkRewardLoader(0, adCallback)
                        adapterProvider = new MultiNetworkRewardLoader(0, adCallback);
                    }
                } else {
                    // MultiNetworkRewardLoader(1, adCallback)
                    adapterProvider = new MultiNetworkRewardLoader(1, adCallback);
                }
            } else {
                // MultiNetworkRewardLoader(2, adCallback)
                adapterProvider = new MultiNetworkRewardLoader(2, adCallback);
            }
        } else {
            // AdMobRewardLoader(adCallback)
            adapterProvider = new AdMobRewardLoader(adCallback);
        }

        // The provider is stored before load starts, because provider(), onReady and isExpired all
        // read this field afterwards.
        this.adapter = adapterProvider;

        String unitId = "";
        if (item != null) {
            String name = item.name;
            unitId = name != null ? name : "";
        }

        this.adapter.load(unitId, payload);
    }
    @Override
    public void onReady() {
        AdProvider localAdapter = this.adapter;
        if (localAdapter != null) {
            localAdapter.clear();
        }

        // Because the callback is dropped too, a NotifyCoroutine that runs later for this bid
        // finds no sink and delivers nothing.
        this.adapter = null;
        this.callback = null;
    }

    @Override
    public boolean isExpired() {
        // An expired bid has its provider destroyed first. A bid that has not expired still counts
        // as stale when its provider is gone or holds no ad, for example after onReady or a clear.
        boolean expired = super.isExpired();
        if (expired) {
            AdProvider localAdapter = this.adapter;
            if (localAdapter != null) {
                localAdapter.onDestroy();
            }
        }

        boolean isStale = expired;
        if (!expired) {
            AdProvider currentAdapter = this.adapter;
            if (currentAdapter == null || currentAdapter.isEmpty()) {
                isStale = true;
            } else {
                isStale = false;
            }
        }

        // A stale result always releases the provider through onReady, so after a true result
        // provider() returns null.
        if (isStale) {
            onReady();
        }

        return isStale;
    }
}
