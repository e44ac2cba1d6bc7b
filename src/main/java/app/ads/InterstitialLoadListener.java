/*
 * Handles Pangle's load result for an InterstitialAdProvider. On success it reads the ad's "price"
 * media extra. For a price of at least 1e-10 it sets the provider's price and, when a ConfigItem
 * was captured, attaches a PriceInfo handler to it. The ad is then stored and notifyLoaded is
 * called whatever the price. On error the code and message go to notifyFailed.
 */
package app.ads;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;

import ads.adapter.AdCallbackAdapter;
import settings.ConfigItem;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class InterstitialLoadListener implements PAGInterstitialAdLoadListener {
   public final InterstitialAdProvider provider;
   public final ObjectRef result;

   public InterstitialLoadListener(String placementId, InterstitialAdProvider provider, ObjectRef result) {
      this.provider = provider;
      this.result = result;
   }

   @Override
   public final void onAdLoaded(PAGInterstitialAd ad) {
      ConfigItem info = (ConfigItem) this.result.element;
      InterstitialAdProvider provider = this.provider;
      if (ad != null && ad.getMediaExtraInfo() != null) {
         Double value = 0.0D;
         try {
            // A missing key yields null and then 0.0. A value that is not a Double throws
            // ClassCastException, which is caught and leaves 0.0.
            value = (Double) ad.getMediaExtraInfo().get("price");
         } catch (Exception ignored) {
         }

         double price;
         if (value != null) {
            price = value;
         } else {
            price = 0.0D;
         }

         // Worked case: a price of 0.5 sets the provider's price to 0.5. A price of 0, 1e-11 or
         // any negative value skips both the price and the handler.
         if (!(price < 1.0E-10D)) {
            provider.setPrice(price);
            if (info != null) {
               info.handler = new PriceInfo(price, "", new AdCallbackAdapter(ad, 10));
            }
         }
      }

      // Stored and reported as loaded even when no price was found, so a zero-price ad still
      // counts as filled.
      provider.interstitialAd = ad;
      provider.notifyLoaded();
   }

   @Override
   public final void onError(int code, String message) {
      this.provider.notifyFailed(code, message);
   }
}
