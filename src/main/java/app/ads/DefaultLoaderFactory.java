package app.ads;

import app.ads3.AdControllerBase;

/**
 * Shared controller whose createAd always returns an AdFormat built with the given name and 3.
 */
public final class DefaultLoaderFactory extends AdControllerBase {
    public static final DefaultLoaderFactory INSTANCE = new DefaultLoaderFactory();

    public DefaultLoaderFactory() {
        super(1);
    }

    @Override
    public final AdFormat createAd(String str) {
        return new AdFormat(str, 3);
    }
}
