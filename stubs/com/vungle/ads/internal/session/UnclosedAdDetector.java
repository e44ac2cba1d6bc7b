/* Stand-in for the Vungle SDK (com.vungle:vungle-ads, not served): the SDK's unclosed-ad check; abstract, as no instance exists without the SDK. */
package com.vungle.ads.internal.session;

public abstract class UnclosedAdDetector {
    public static void a(UnclosedAdDetector detector) {
        detector.runPosted();
    }

    protected abstract void runPosted();
}
