/*
 * Fills bid templates by replacing auction macros with a price and, for the placement value, a
 * loss reason code. It also initializes the Audience Network SDK with a bridge to the caller's
 * callback router. Each replacement is case-sensitive and covers every occurrence of the macro.
 */
package app.ads;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.BidderTokenProvider;

public final class BidMacroAdapter extends InitializableSdk {
    public final String lossMacro;
    public final String priceMacro;
    public final String minBidMacro;
    public final int normalReasonCode;
    public final int internalReasonCode;
    public final int lowerBidReasonCode;

    public BidMacroAdapter() {
        this.lossMacro = "${AUCTION_LOSS}";
        this.priceMacro = "${AUCTION_PRICE}";
        this.minBidMacro = "${MIN_BID_TO_WIN}";
        this.normalReasonCode = 2;
        this.internalReasonCode = 9;
        this.lowerBidReasonCode = 102;
    }

    @Override
    public final String getPlacementName(String template, double price) {
        // Example: template "p=${AUCTION_PRICE}&l=${AUCTION_LOSS}" at price 1.5 becomes
        // "p=1.5&l=0"; the min-bid macro also takes the price.
        String priceString = String.valueOf(price);
        String withPrice = kotlin.text.StringsKt.replace(template, priceMacro, priceString, false);
        String minBidString = String.valueOf(price);
        String withMinBid = kotlin.text.StringsKt.replace(withPrice, minBidMacro, minBidString, false);
        String lossString = String.valueOf(0);
        return kotlin.text.StringsKt.replace(withMinBid, lossMacro, lossString, false);
    }

    @Override
    public final String getPlacementValue(String template, double price, LossReason reason) {
        // A null template yields an empty string instead of throwing.
        if (template == null) {
            return "";
        }
        // Losing to a higher bidder maps to 102, an internal loss to 9, and any other reason,
        // including null, to 2.
        int reasonCode = reason == LossReason.LOST_TO_HIGHER_BIDDER ? lowerBidReasonCode
                       : reason == LossReason.INTERNAL ? internalReasonCode : normalReasonCode;
        String priceString = String.valueOf(price);
        String withPrice = kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(template, priceMacro, priceString, false), minBidMacro, priceString, false);
        String reasonString = String.valueOf(reasonCode);
        // Example: "l=${AUCTION_LOSS}" with LOST_TO_HIGHER_BIDDER becomes "l=102".
        return kotlin.text.StringsKt.replace(withPrice, lossMacro, reasonString, false);
    }

    @Override
    public final void initialize2(CallbackRouter callbackRouter) {
        Context context = com.bumptech.glide.d_2.h();
        // With no context, the SDK is not initialized and the router receives no callback.
        if (context != null) {
            AudienceNetworkAds.buildInitSettings(context).withInitListener(new SdkInitBridge(callbackRouter)).initialize();
        }
    }

    @Override
    public final String getNetworkName(String template, double price) {
        String priceString = String.valueOf(price);
        String withPrice = kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(template, priceMacro, priceString, false), minBidMacro, priceString, false);
        String lossString = String.valueOf(0);
        // Gives the same result as getPlacementName: the price for both price macros and 0 for the
        // loss macro.
        return kotlin.text.StringsKt.replace(withPrice, lossMacro, lossString, false);
    }

    @Override
    public final String getVersion() {
        // Returns the Audience Network bidder token for the context.
        return BidderTokenProvider.getBidderToken(com.bumptech.glide.d_2.h());
    }
}
