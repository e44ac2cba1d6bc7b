/* Stand-in for the AnyThink/TopOn SDK (not served): a custom adapter's bid. */
package com.anythink.core.api;

public class ATBiddingResult {
    public final boolean isSuccess;
    public final double price;
    public final String token;
    public final String errorMsg;
    public final String currency;

    private ATBiddingResult(boolean isSuccess, double price, String token, String errorMsg, String currency) {
        this.isSuccess = isSuccess;
        this.price = price;
        this.token = token;
        this.errorMsg = errorMsg;
        this.currency = currency;
    }

    public static ATBiddingResult success(double price, String token, Object notice, String currency) {
        // This stub drops notice; the SDK keeps it to report a win or loss.
        return new ATBiddingResult(true, price, token, null, currency);
    }

    public static ATBiddingResult fail(String errorMsg) {
        return new ATBiddingResult(false, 0.0, null, errorMsg, null);
    }
}
