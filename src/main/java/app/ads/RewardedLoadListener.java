/*
 * Handles Pangle's rewarded-ad load result for a MultiNetworkRewardLoader. On success it reads the
 * ad's "price" media extra. At or above 1e-10, that price is set on the loader and, when a
 * ConfigItem was captured, a PriceInfo handler is attached to it. The ad is stored in adObject and
 * notifyLoaded is called even without a price. Errors go to notifyFailed.
 */
package app.ads;

import com.bytedance.sdk.openadsdk.api.PangleAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener;

import ads.adapter.AdCallbackAdapter;
import settings.ConfigItem;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class RewardedLoadListener implements PAGRewardedAdLoadListener {
   public final MultiNetworkRewardLoader loader;
   public final ObjectRef result;

   public RewardedLoadListener(String placementId, MultiNetworkRewardLoader loader, ObjectRef result) {
      this.loader = loader;
      this.result = result;
   }

   @Override
   public final void onAdLoaded(PAGRewardedAd rewardedAd) {
      PangleAd ad = rewardedAd;
      ConfigItem info = (ConfigItem) this.result.element;
      MultiNetworkRewardLoader loader = this.loader;
      if (ad != null && ad.getMediaExtraInfo() != null) {
         Double value = 0.0D;
         try {
            // A missing key gives null and then 0.0. A non-Double value throws ClassCastException,
            // which is caught and leaves 0.0.
            value = (Double) ad.getMediaExtraInfo().get("price");
         } catch (Exception ignored) {
         }

         double price;
         if (value != null) {
            price = value;
         } else {
            price = 0.0D;
         }

         // Worked case: 2.3 sets the loader's price and the handler. 0 or a negative value skips
         // both, but the ad is still stored below.
         if (!(price < 1.0E-10D)) {
            loader.setPrice(price);
            if (info != null) {
               info.handler = new PriceInfo(price, "", new AdCallbackAdapter(ad, 1));
            }
         }
      }

      loader.adObject = ad;
      loader.notifyLoaded();
   }

   @Override
   public final void onError(int code, String message) {
      this.loader.notifyFailed(code, message);
   }
}
