/* Stand-in for a TradPlus SDK internal (not served): request timing. */
package com.tradplus.ads.pushcenter.utils;

public final class RequestUtils {
    private static final RequestUtils INSTANCE = new RequestUtils();

    public static RequestUtils getInstance() {
        return INSTANCE;
    }

    /** Milliseconds since the given time. */
    public long countRuntime(long since) {
        return System.currentTimeMillis() - since;
    }
}
