/* Stand-in for a TradPlus SDK internal (not served): an SDK request; abstract, as the SDK's requests do not exist without it. a runs its posted step. */
package com.tradplus.ads.base.network;

public abstract class BaseHttpRequest {
    public static void a(BaseHttpRequest request) {
        request.runPosted();
    }

    protected abstract void runPosted();
}
