/*
 * Handles the outcome of a Pangle native ad load for a NativeAdLoader. Errors go to onLoadFailed.
 * On success, a price of at least 1e-10 read from the ad's media extra info updates the loader's
 * price. When the holder has a ConfigItem, that item also gets a PriceInfo with an empty token and
 * a notifier on the ad. Unlike the banner listener, a null ad is reported as a failure with -1
 * instead of a load.
 */
package app.ads;

import kotlin.jvm.internal.Ref.ObjectRef;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener;

import ads.adapter.AdCallbackAdapter;
import settings.ConfigItem;

public final class PangleNativeLoadListener implements PAGNativeAdLoadListener {

    public final NativeAdLoader adapter;
    public final ObjectRef resultHolder;

    public PangleNativeLoadListener(String placementId, NativeAdLoader nativeAdLoader, ObjectRef adInfoHolder) {
        this.adapter = nativeAdLoader;
        this.resultHolder = adInfoHolder;
    }

    @Override
    public final void onError(int code, String message) {
        adapter.onLoadFailed(code, message);
    }

    @Override
    public final void onAdLoaded(PAGNativeAd nativeAd) {
        ConfigItem adInfo = (ConfigItem) resultHolder.element;
        NativeAdLoader adapter = this.adapter;
        if (nativeAd != null && nativeAd.getMediaExtraInfo() != null) {
            double priceValue;
            Double valHolder = 0d;
            try {
                // A missing key gives null and a non-Double value throws on the cast; both end as
                // 0, so no price is set.
                valHolder = (Double) nativeAd.getMediaExtraInfo().get("price");
            } catch (Exception e) {
            }
            priceValue = valHolder != null ? valHolder : 0;
            // A price below the threshold is treated as no bid
            if (!(priceValue < 1.0E-10d)) {
                adapter.updatePrice(priceValue);
                if (adInfo != null) {
                    adInfo.handler = new PriceInfo(priceValue, "", new AdCallbackAdapter(nativeAd, 11));
                }
            }
        }
        // The ad is stored even when it is null, which clears any earlier ad before the failure is
        // reported.
        adapter.ad = nativeAd;
        if (nativeAd == null) {
            adapter.onLoadFailed(-1, "feedAdListener loaded success .but ad no fill ");
        } else {
            adapter.onLoaded();
        }
    }
}
