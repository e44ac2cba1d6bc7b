/*
 * Handles the outcome of a Pangle banner load. Errors go to the adapter's onLoadFailed. On
 * success, a price of at least 1e-10 read from the banner's media extra info updates the adapter's
 * price. When the holder has a ConfigItem, that item also gets a PriceInfo with the price, an
 * empty token and a notifier on the banner. The banner is then stored in the adapter before
 * onLoaded.
 */
package app.ads;

import kotlin.jvm.internal.Ref.ObjectRef;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener;

import ads.adapter.AdCallbackAdapter;
import settings.ConfigItem;

public final class PangleBannerLoadListener implements PAGBannerAdLoadListener {

    public final PangleBannerAdapter adapter;
    public final ObjectRef resultHolder;

    public PangleBannerLoadListener(String placementId, PangleBannerAdapter adProvider, ObjectRef adInfoHolder) {
        this.adapter = adProvider;
        this.resultHolder = adInfoHolder;
    }

    @Override
    public final void onError(int code, String message) {
        adapter.onLoadFailed(code, message);
    }

    @Override
    public final void onAdLoaded(PAGBannerAd bannerAd) {
        // The holder is read when the load completes, so it reflects what load put in it.
        ConfigItem adInfo = (ConfigItem) resultHolder.element;
        PangleBannerAdapter adProvider = adapter;
        if (bannerAd != null && bannerAd.getMediaExtraInfo() != null) {
            double priceValue;
            Double valHolder = 0d;
            try {
                // A missing key yields null, which becomes 0 below. A non-Double value throws on
                // the cast, is caught, and leaves 0. Either way no price is set.
                valHolder = (Double) bannerAd.getMediaExtraInfo().get("price");
            } catch (Exception e) {
            }
            priceValue = valHolder != null ? valHolder : 0;
            // A price below the threshold is treated as no bid
            if (!(priceValue < 1.0E-10d)) {
                adProvider.updatePrice(priceValue);
                if (adInfo != null) {
                    adInfo.handler = new PriceInfo(priceValue, "", new AdCallbackAdapter(bannerAd, 8));
                }
            }
        }
        // The banner is stored and reported loaded whether or not a price was found.
        adProvider.bannerAd = bannerAd;
        adProvider.onLoaded();
    }
}
