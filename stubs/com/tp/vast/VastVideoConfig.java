/* Stand-in for a TradPlus SDK internal (com.tradplusad:tradplus, not served): a VAST video's configuration (media address, error trackers). */
package com.tp.vast;

import java.util.ArrayList;
import java.util.List;

public class VastVideoConfig {
    private final List<VastTracker> errorTrackers = new ArrayList<>();
    private String networkMediaFileUrl;

    public List<VastTracker> getErrorTrackers() {
        return errorTrackers;
    }

    public String getNetworkMediaFileUrl() {
        return networkMediaFileUrl;
    }

    public void setNetworkMediaFileUrl(String url) {
        this.networkMediaFileUrl = url;
    }
}
