package app.ads;

import t1.BannerAdPresenter;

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
}
