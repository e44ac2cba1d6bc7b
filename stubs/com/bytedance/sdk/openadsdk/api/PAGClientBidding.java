/* Stand-in for the Pangle SDK (not served): client bidding results reported to the ad. */
package com.bytedance.sdk.openadsdk.api;

public interface PAGClientBidding {
    void win(Double auctionPrice);

    void loss(Double auctionPrice, String lossReason, String winBidder);
}
