/*
 * Shared AdFactory built with 3; each create call returns a new AdFormat for the providers string
 * with 0.
 */
package app.ads;

import factory.AdFactory;

public final class InterstitialAdFactory extends AdFactory {
    public static final InterstitialAdFactory instance = new InterstitialAdFactory();

    @Override
    public final AdFormat create(String providers) {
        return new AdFormat(providers, 0);
    }

    public InterstitialAdFactory() {
        super(3);
    }
}
