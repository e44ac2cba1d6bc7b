package app.ads;

import app.factory.AdapterFactoryBase;

/**
 * Use INSTANCE. createAd returns a new AdUnit on every call, never a cached one.
 */
public final class DefaultAdapterFactory extends AdapterFactoryBase {

    public static final DefaultAdapterFactory INSTANCE = new DefaultAdapterFactory();

    public DefaultAdapterFactory() {
        super(4);
    }

    @Override
    public final AdUnit createAd(String str) {
        return new AdUnit(str, 1);
    }
}
