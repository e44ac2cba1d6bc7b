/*
 * Shared AdFactory built with 2; each create call returns a new AdFormat for the providers string
 * with 4.
 */
package app.ads;

import factory.AdFactory;

public final class RewardAdFactory extends AdFactory {

    public static final RewardAdFactory instance = new RewardAdFactory();

    @Override
    public final AdFormat create(String providers) {
        return new AdFormat(providers, 4);
    }

    public RewardAdFactory() {
        super(2);
    }
}
