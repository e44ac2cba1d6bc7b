/*
 * Stand-in for the Vungle SDK (com.vungle:vungle-ads, not served). The app's merged runnables call
 * this SDK-internal step; without the SDK no Vungle ad exists, so the type is abstract and the step
 * is whatever a subclass runs.
 */
package com.vungle.ads;

public abstract class BaseAd {
    /** Runs the ad's posted step. */
    public static void a(BaseAd ad) {
        ad.runPosted();
    }

    protected abstract void runPosted();
}
