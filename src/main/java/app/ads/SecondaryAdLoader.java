/*
 * Bid ad that picks an app open or splash provider from the config item's order number and loads
 * it with the item's name as unit id. Its lifecycle matches AdLoaderRouter: isExpired destroys or
 * checks the provider, and onReady clears it and drops the callback.
 */
package app.ads;

import java.util.HashMap;

import settings.ConfigItem;
import ads.adapter.AdCallbackAdapter;

public final class SecondaryAdLoader extends AbstractBidAd {

    public AdProvider adapter;

    /** The network provider this bid ad loaded with. */
    @Override
    public AdProvider provider() {
        return adapter;
    }

    public SecondaryAdLoader(ConfigItem adInfo, double floorPrice, com.bumptech.glide.manager.s_2 callback) {
        super(adInfo, floorPrice, callback);
    }

    @Override
    public void onPayload(HashMap payload) {
        ConfigItem item = this.adInfo;
        int orderNo = 0;
        if (item != null) {
            orderNo = item.order;
        }

        AdCallbackAdapter adCallback = new AdCallbackAdapter(this, 3);
        AdProvider adapterProvider;

        // Order 4 and every unlisted value use the AdMob app open adapter, including the 0 left by
        // a missing item. Order 6 uses Pangle, 22 the TradPlus splash adapter and 26 the AnyThink
        // splash adapter.
        switch (orderNo) {
            case 4:
                adapterProvider = new AppOpenAdAdapter(adCallback);
                break;
            case 6:
                adapterProvider =new PangleAppOpenAdapter(adCallback);
                break;
            case 22:
                adapterProvider = new TradPlusSplashAdapter(adCallback);
                break;
            case 26:
                adapterProvider = new AnyThinkSplashAdapter(adCallback);
                break;
            default:
                adapterProvider = new AppOpenAdAdapter(adCallback);
                break;
        }

        this.adapter = adapterProvider;

        String unitId = "";
        if (item != null) {
            String name = item.name;
            unitId = name != null ? name : "";
        }

        // Loading starts only after adapter is set, so provider() already returns it while the
        // load runs.
        this.adapter.load(unitId, payload);
    }

    @Override
    public void onReady() {
        AdProvider localAdapter = this.adapter;
        if (localAdapter != null) {
            localAdapter.clear();
        }

        this.adapter = null;
        // With the callback gone, later NotifyCoroutine runs for this bid deliver nothing.
        this.callback = null;
    }

    @Override
    public boolean isExpired() {
        // For example, a bid still within its lifetime whose provider was cleared counts as stale.
        // This returns true and releases the bid through onReady.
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

        if (isStale) {
            onReady();
        }

        return isStale;
    }
}
