/* Stand-in for a TradPlus SDK internal (com.tradplusad:tradplus, not served): VAST helpers. */
package com.tp.vast;

public final class VastManager {
    private VastManager() {
    }

    /** The video's media address, "" without a video. */
    public static String getVastNetworkMediaUrl(VastVideoConfig config) {
        if (config == null || config.getNetworkMediaFileUrl() == null) {
            return "";
        }
        return config.getNetworkMediaFileUrl();
    }
}
