/*
 * A bid ad that, on receiving a payload, builds an interstitial network provider chosen by the
 * ConfigItem's order value. It keeps that provider in provider and starts its load with the
 * ConfigItem's name as the placement ID. onReady clears and drops both the provider and the
 * callback. isExpired destroys the provider once the base expiry check passes, and releases it
 * through onReady unless it still holds an ad. refresh forwards to the provider's reloadIfNeeded.
 */
package app.ads;

import java.util.HashMap;

import ads.adapter.AdCallbackAdapter;
import settings.ConfigItem;

public final class AdLoadController extends AbstractBidAd {
    /**
     * Null until onPayload runs and again after onReady. Each onPayload replaces it.
     */
    public AdProvider provider;

    /** The network provider this bid ad loaded with. */
    @Override
    public AdProvider provider() {
        return provider;
    }

    public AdLoadController(ConfigItem info, double price, com.bumptech.glide.manager.s_2 sink) {
        super(info, price, sink);
    }

    @Override
    public final void onPayload(HashMap payload) {
        ConfigItem info = this.adInfo;
        // A missing ConfigItem gives type 0, which falls through to the default branch.
        int type = info != null ? info.order : 0;
        // One adapter wraps this controller and is handed to whichever provider is built below.
        AdCallbackAdapter callback = new AdCallbackAdapter(this, 13);

        AdProvider loader;
        // Worked cases: order 22 builds FacebookTradPlusInterstitialAdapter with 1. Order 11, 0
        // and any unlisted value build it with 0. Orders 6, 4 and 26 pick the Pangle, generic and
        // AnyThink providers.
        switch (type) {
            case 6:
                loader = new InterstitialAdProvider(callback);
                break;
            case 11:
                loader = new FacebookTradPlusInterstitialAdapter(0, callback);
                break;
            case 4:
                loader = new InterstitialAdAdapter(callback);
                break;
            case 26:
                loader = new AnyThinkInterstitialAdapter(callback);
                break;
            case 22:
                loader = new FacebookTradPlusInterstitialAdapter(1, callback);
                break;
            default:
                loader = new FacebookTradPlusInterstitialAdapter(0, callback);
                break;
        }

        provider = loader;
        String placementId;
        // A null ConfigItem or null name loads with an empty placement ID, so load never receives
        // null.
        if (info == null || (placementId = info.name) == null) {
            placementId = "";
        }
        loader.load(placementId, payload);
    }

    @Override
    public final void onReady() {
        // The provider is cleared before the references are dropped. A second call finds provider
        // null and only re-nulls the fields.
        AdProvider current = this.provider;
        if (current != null) {
            current.clear();
        }

        this.provider = null;
        this.callback = null;
    }

    /** Loads the provider's ad again when it is gone (BannerAdPresenter.reloadIfNeeded). */
    public final void refresh() {
        AdProvider current = this.provider;
        if (current != null) {
            current.reloadIfNeeded();
        }
    }

    @Override
    public final boolean isExpired() {
        // The provider is destroyed here only on expiry. The release decision below is made
        // separately.
        boolean expired = super.isExpired();
        // If expired, destroy provider
        if (expired) {
            AdProvider current = this.provider;
            if (current != null) {
                current.onDestroy();
            }
        }

        // Worked cases: not expired with a provider whose isEmpty is false returns false and keeps
        // everything. Expired, no provider, or an empty provider calls onReady and returns true.
        // InterstitialAdProvider.isEmpty is always false, so that provider survives until the base
        // check expires it.
        boolean release = true;
        if (!expired) {
            AdProvider current = this.provider;
            if (current != null && !current.isEmpty()) {
                release = false;
            }
        }

        if (release) {
            onReady();
        }

        return release;
    }

}
