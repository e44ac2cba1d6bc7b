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
}
