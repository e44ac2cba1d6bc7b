/*
 * A banner bid ad. onPayload picks a network AdProvider from adInfo.order, gives it a
 * BannerAdCallback bound to this ad, and starts its load with the config's name and active flag.
 * isExpired combines the base expiry with the provider's own expiry. Any expired result tears the
 * ad down through onReady, which destroys the provider and drops both the provider and the
 * callback.
 */
package app.ads;

import java.util.HashMap;

import banner.BannerAdCallback;
import settings.ConfigItem;

public final class BannerAdapter2 extends AbstractBidAd {

    public AdProvider bannerAd;

    /** The network provider this bid ad loaded with. */
    @Override
    public AdProvider provider() {
        return bannerAd;
    }

    /** The banner could not be shown: reported to the bid ad's callback as a show failure (onLoadFailed). */
    public final void onShowFailed(int status, String message) {
        onLoadFailed(status, message);
    }

    public BannerAdapter2(ConfigItem adInfo, double price, com.bumptech.glide.manager.s_2 callback) {
        super(adInfo, price, callback);
    }

    @Override
    public final void onPayload(HashMap map) {
        boolean active = false;
        // Without adInfo the order is 0, which matches no case and yields a BannerAdAdapter.
        int order = this.adInfo != null ? this.adInfo.order : 0;
        BannerAdCallback bannerCallback = new BannerAdCallback(this);
        AdProvider provider;
        // Mapping: 4 gives GoogleBannerAdapter, 6 PangleBannerAdapter, 22 TradPlusBannerAdapter,
        // 26 AdaptiveBannerAd, and 11 or any other value BannerAdAdapter. For example, order 22
        // loads through TradPlus.
        if (order != 4) {
            if (order != 6) {
                if (order != 11) {
                    if (order != 22) {
                        if (order != 26) {
                            provider = new BannerAdAdapter(bannerCallback);
                        } else {
                            provider = new AdaptiveBannerAd(bannerCallback);
                        }
                    } else {
                        provider = new TradPlusBannerAdapter(bannerCallback);
                    }
                } else {
                    provider = new BannerAdAdapter(bannerCallback);
                }
            } else {
                provider = new PangleBannerAdapter(bannerCallback);
            }
        } else {
            provider = new GoogleBannerAdapter(bannerCallback);
        }
        // Assigned before load starts, so provider() returns it even while loading.
        this.bannerAd = provider;
        // The provider reads the banner type from the map under type_banner; it is 0 when there is
        // no adInfo.
        map.put("type_banner", this.adInfo != null ? this.adInfo.priority : 0);
        String name = "";
        if (this.adInfo != null) {
            if (this.adInfo.name != null) {
                name = this.adInfo.name;
            }
        }
        if (this.adInfo != null) {
            if (this.adInfo.active) {
                active = true;
            }
        }
        // Missing config means an empty name and active false.
        provider.load(map, name, active);
    }

    @Override
    public final void onReady() {
        AdProvider provider = this.bannerAd;
        if (provider != null) {
            provider.destroy();
        }
        this.bannerAd = null;
        // After this, provider() returns null, and a later onReady finds nothing to destroy.
        this.callback = null;
    }

    @Override
    public final boolean isExpired() {
        boolean expired = super.isExpired();
        // When the base reports expiry, the provider is released first; it is then destroyed by
        // onReady below.
        if (expired) {
            AdProvider provider = this.bannerAd;
            if (provider != null) {
                provider.release();
            }
        }
        // The result is false only if the base is not expired and a provider exists that is not
        // expired. A null provider counts as expired.
        boolean result = true;
        if (!expired) {
            AdProvider provider2 = this.bannerAd;
            if (provider2 != null && !provider2.isExpired()) {
                result = false;
            }
        }
        if (result) {
            onReady();
        }
        return result;
    }
}
