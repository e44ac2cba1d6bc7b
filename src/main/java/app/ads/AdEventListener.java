/*
 * Callback contract for the lifecycle of one ad: loading, bid and price updates, readiness,
 * showing, impression, click, countdown, revenue, reward and close, plus load and show failures
 * that carry an error code and a message.
 */
package app.ads;

public interface AdEventListener {
    void onAdClicked();
    void onAdClosed();
    void onAdDismissed2();
    void onAdImpressed();
    void onAdLoadedWith(PriceSample bidItem);
    void onAdReady();
    void onBidPrice(double d);
    void onCountdown(int i);
    void onRevenue(double d);
    void onLoadFailed(int i, String s);
    void onPriceUpdate(double price);
    void onRewardVerified();
    void onShowFailed(int errorCode, String message);
    void onToponCustomUnReady();
}
