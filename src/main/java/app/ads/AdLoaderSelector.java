/*
 * Picks a native ad loader from the configured order value, starts it with the bid payload, and
 * tears it down once the bid is used or stale. onPayload builds the loader and stores it in
 * activeLoader, which provider, onReady and isExpired all read, so those return nothing useful
 * until onPayload has run. isExpired both reports staleness and clears the loader whenever it
 * finds the bid expired.
 */
package app.ads;

import java.util.HashMap;

import ads.adapter.AdCallbackAdapter;
import settings.ConfigItem;

public final class AdLoaderSelector extends AbstractBidAd {
    /**
     * Null before onPayload runs and again after onReady; provider returns it as is.
     */
    public AdProvider activeLoader;

    /** The network provider this bid ad loaded with. */
    @Override
    public AdProvider provider() {
        return activeLoader;
    }


    public AdLoaderSelector(ConfigItem configItem, double d, com.bumptech.glide.manager.s_2 listener) {
        super(configItem, d, listener);
    }

    @Override
    public void onPayload(HashMap payload) {
        ConfigItem configItem = this.adInfo;
        // A missing adInfo gives order 0, which falls to the default branch and so gets the same
        // NativeAdLoader(1, …) as order 11.
        int order = configItem != null ? configItem.order : 0;
        AdProvider adProvider;
        // The same callback adapter, wrapping this selector, is handed to whichever loader the
        // switch picks.
        AdCallbackAdapter callbackAdapter = new AdCallbackAdapter(this, 2);
        // Pick the loader for the configured ad network
        switch (order) {
            case 4:
                adProvider = new NativeAdAdapter(callbackAdapter);
                break;
            case 11:
                adProvider = new NativeAdLoader(1, callbackAdapter);
                break;
            case 6:
                adProvider = new NativeAdLoader(2, callbackAdapter);
                break;
            case 26:
                adProvider = new AtNativeAdLoader(callbackAdapter);
                break;
            case 22:
                adProvider = new NativeAdLoader(0, callbackAdapter);
                break;
            default:
                adProvider = new NativeAdLoader(1, callbackAdapter);
        }
        this.activeLoader = adProvider;
        // A null config or a null name becomes an empty placement string, so load never receives
        // null.
        String str = configItem != null ? configItem.name : null;
        if (str == null) {
            str = "";
        }
        adProvider.load(str, payload);
    }

    @Override
    public void onReady() {
        AdProvider adProvider = this.activeLoader;
        if (adProvider != null) {
            adProvider.destroy();
        }
        this.activeLoader = null;
        callback = null;
    }

    @Override
    public boolean isExpired() {
        // Expired when the base class says so, in which case the loader first drops its expired
        // ad, or when there is no loader or the loader has no ready ad; any expired result also
        // runs onReady, which destroys and forgets the loader.
        boolean expired = super.isExpired();
        if (expired) {
            AdProvider loader = this.activeLoader;
            if (loader != null) {
                loader.dropExpiredAd();
            }
        }
        if (!expired) {
            AdProvider loader = this.activeLoader;
            expired = !(loader != null && !loader.hasNoReadyAd());
        }
        if (expired) {
            onReady();
        }
        return expired;
    }
}
