package app.ads;

import app.ads3.AdControllerBase;

/**
 * Shared controller whose createAd always returns an AdFormat built with the given name and 3.
 */
public final class DefaultLoaderFactory extends AdControllerBase {
    public static final DefaultLoaderFactory INSTANCE = new DefaultLoaderFactory();

    /** The same banner loaders under the name the TopOn custom adapter and the activity tracker use. */
    public static final DefaultLoaderFactory instance = INSTANCE;

    /** The banner loaders by placement key (this controller's map). */
    @SuppressWarnings("unchecked")
    public final java.util.HashMap<String, Object> getLoaders() {
        return (java.util.HashMap<String, Object>) holder;
    }

    public DefaultLoaderFactory() {
        super(1);
    }

    @Override
    public final AdFormat createAd(String str) {
        return new AdFormat(str, 3);
    }
}
