/* Stand-in for a TradPlus SDK internal (not served): the events an inner (TradPlus exchange) ad reports. */
package com.tp.adx.open;

public abstract class TPInnerAdListener {
    public void onAdImpression() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }
}
