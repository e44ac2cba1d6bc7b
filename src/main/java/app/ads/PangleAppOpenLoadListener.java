/*
 * Handles the result of a Pangle app-open load for PangleAppOpenAdapter. On success it takes a bid
 * price from the ad's media extras, reports it, and attaches price info to the shared config item;
 * then it stores the ad and signals that it loaded. On error it forwards the code and message.
 */
package app.ads;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener;

import ads.adapter.AdCallbackAdapter;
import settings.ConfigItem;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class PangleAppOpenLoadListener implements PAGAppOpenAdLoadListener {

    public final PangleAppOpenAdapter adapter;
    public final ObjectRef adInfo;

    public PangleAppOpenLoadListener(String adId, PangleAppOpenAdapter adapter, ObjectRef adInfo) {
        this.adapter = adapter;
        this.adInfo = adInfo;
    }

    @Override
    public final void onAdLoaded(PAGAppOpenAd pagAppOpenAd) {
        ConfigItem info = (ConfigItem) adInfo.element;
        PangleAppOpenAdapter adapter = this.adapter;
        if (pagAppOpenAd != null && pagAppOpenAd.getMediaExtraInfo() != null) {
            double price = 0.0;
            Double extraPrice = 0.0;
            try {
                // A non-Double price throws ClassCastException, which is caught and leaves the 0.0
                // default; an absent key yields null, which the next check turns into 0.0.
                extraPrice = (Double) pagAppOpenAd.getMediaExtraInfo().get("price");
            } catch (Exception e) {
                // price missing or not a Double
            }
            if (extraPrice != null) {
                price = extraPrice;
            }
            // Prices below 1e-10 count as no bid, so 0.0 is skipped. A price of 1.25 calls
            // onPrice(1.25) and, if ad_info was supplied, sets its handler.
            if (!(price < 1e-10)) {
                adapter.onPrice(price);
                if (info != null) {
                    info.handler = new PriceInfo(price, "", new AdCallbackAdapter(pagAppOpenAd, 6));
                }
            }
        }
        // Runs whether or not a price was found, so a zero-price ad still reaches onLoaded.
        adapter.pendingAd = pagAppOpenAd;
        adapter.onLoaded();
    }

    @Override
    public final void onError(int code, String message) {
        adapter.onFailed(code, message);
    }
}
