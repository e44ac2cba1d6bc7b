package app.ads;


/**
 * Base for per-network ad providers; subclasses must implement load, clear, isEmpty and onDestroy.
 */
public abstract class AdProvider extends BannerAdPresenter {
    // The load, show, release and readiness steps and their defaults are BannerAdPresenter's.
    public AdProvider(Object listener) {
        super(listener, 8);
    }

    /**
     * The network's paid event for the shown ad (the sample made by AppUtils.createAdValueRecord):
     * its price is reported as the ad's revenue.
     */
    public void onPaidRevenue(PriceSample sample) {
        reportRevenue(sample.price);
    }

    // ---- the providers' other names for the base's reports (the network listeners call these) ----

    public void handleClick() { onAdClicked(); }

    public void notifyClicked() { onAdClicked(); }

    public void onClick() { onAdClicked(); }

    public void handleClosed() { onAdDismissed(); }

    public void notifyClosed() { onAdDismissed(); }

    public void onClose() { onAdDismissed(); }

    /** The network's impression: the ad is on screen (showWhenReady). */
    public void handleImpression() { showWhenReady(); }

    public void notifyImpression() { showWhenReady(); }

    public void onImpression() { showWhenReady(); }

    public void onImpressionLogged() { showWhenReady(); }

    public void markShown() { showWhenReady(); }

    /** The ad loaded: reported as filled at its eCPM (onLoaded). */
    public void handleLoaded() { onLoaded(); }

    public void notifyLoaded() { onLoaded(); }

    public void handleLoadFailed(int code, String message) { onLoadFailed(code, message); }

    public void notifyLoadFailed(int code, String message) { onLoadFailed(code, message); }

    public void notifyFailed(int code, String message) { onLoadFailed(code, message); }

    public void reportError(int code, String message) { onLoadFailed(code, message); }

    public void reportFailure(int code, String message) { onLoadFailed(code, message); }

    public void onFailed(int code, String message) { onLoadFailed(code, message); }

    public void handleShowFailed(int code, String message) { onShowFailed(code, message); }

    public void notifyShowFailed(int code, String message) { onShowFailed(code, message); }

    /** The network's price information of the shown ad: its price is the ad's revenue. */
    public void handleShow(PriceSample sample) { onPaidRevenue(sample); }

    public void onPriceInfo(PriceSample sample) { onPaidRevenue(sample); }

    public void reportPriceInfo(PriceSample sample) { onPaidRevenue(sample); }

    /** The price the loaded ad is reported with (setEcpm; onLoaded reports it). */
    public void setPrice(double price) { setEcpm(price); }

    public void setNetworkId(int type) { setNetworkType(type); }

    /** The network showed the ad: its impression, then its price information as revenue. */
    public void showAdInfo(PriceSample sample) {
        showWhenReady();
        onPaidRevenue(sample);
    }

    /** The shown ad's information (network type and revenue) as revenue. */
    public void setAdInfo(PriceSample sample) { onPaidRevenue(sample); }

    /** A rejected ad is dropped (release). */
    public void clearBanner() { release(); }
    /** The network's bid price for the ad being loaded (onBidPrice). */
    public void onPrice(double price) { onBidPrice(price); }

    /** The eCPM the loaded ad is reported with (setEcpm). */
    public void raisePriceLocal(double price) { setEcpm(price); }

    public void setType(int type) { setNetworkType(type); }

    /** A failed load ends the pending load timeout. */
    public void resetState() { resetAdState(); }

    /** The ad is gone: its pending load timeout no longer applies. */
    public void notifyExpired() { resetAdState(); }

    /**
     * No ad is held (isAdMissing). The providers written with this name (the rewarded loaders)
     * override it and answer isAdMissing through it.
     */
    public boolean hasNoReadyAd() { return isAdMissing(); }

    /**
     * The expired ad is dropped (release). The providers written with this name (the rewarded
     * loaders) override it and release through it.
     */
    public void dropExpiredAd() { release(); }
}
