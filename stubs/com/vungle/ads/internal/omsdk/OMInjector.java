/* Stand-in for the Vungle SDK (com.vungle:vungle-ads, not served): the SDK's measurement script injector; abstract, as no instance exists without the SDK. */
package com.vungle.ads.internal.omsdk;

public abstract class OMInjector {
    public static void a(OMInjector injector) {
        injector.runPosted();
    }

    protected abstract void runPosted();
}
