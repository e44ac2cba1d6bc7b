package app.ads;

import java.util.HashMap;

import factory.AdFactory;

/**
 * The rewarded placements' loaders (format 1). The mitavio TopOn reward adapter bids with the ad
 * these hold (cache, by placement key).
 */
public final class DefaultAdapterFactory extends AdFactory {

    public static final DefaultAdapterFactory INSTANCE = new DefaultAdapterFactory();

    public static final DefaultAdapterFactory instance = INSTANCE;

    public DefaultAdapterFactory() {
        super(1);
    }

    @Override
    public final AdFormat create(String str) {
        return new AdFormat(str, 1);
    }

    public final HashMap<String, AdFormat> getCache() {
        return loaders;
    }
}
