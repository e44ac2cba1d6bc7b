/* Stand-in for a TradPlus SDK internal (not served): the SDK's interstitial manager; abstract, as it does not exist without the SDK. i runs its posted step. */
package com.tradplus.ads.mgr.interstitial;

public abstract class InterstitialMgr {
    public static void i(InterstitialMgr manager) {
        manager.runPosted();
    }

    protected abstract void runPosted();
}
