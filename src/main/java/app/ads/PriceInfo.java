package app.ads;

import notifier.SdkBidNotifier;

/**
 * Immutable price result. The Pangle listeners pass an empty currency.
 */
public final class PriceInfo {

    public final double price;
    public final String currency;
    public final SdkBidNotifier callback;

    public PriceInfo(double price, String currency, SdkBidNotifier adCallbackAdapter) {
        this.price = price;
        this.currency = currency;
        this.callback = adCallbackAdapter;
    }

    /** The bid's payload token (sent back to the network with the load). */
    public String getToken() {
        return currency;
    }

    /** The network's bid notice of this price (SdkBidNotifier). */
    public Object getNotifier() {
        return callback;
    }
}
