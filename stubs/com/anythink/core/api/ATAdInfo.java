/* Stand-in for the AnyThink/TopOn SDK (com.anythink.sdk, not served): what an ad event tells about the ad. The placeholder ad is from no network (firm id 0) and earns nothing. */
package com.anythink.core.api;

import java.util.HashMap;
import java.util.Map;

public class ATAdInfo {
    private final String placementId;
    private final Map<String, Object> extInfoMap = new HashMap<>();

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public int getNetworkFirmId() {
        return 0;
    }

    public double getEcpm() {
        return 0.0;
    }

    public double getPublisherRevenue() {
        return 0.0;
    }

    public String getCurrency() {
        return ATAdConst.CURRENCY.USD;
    }

    public Map<String, Object> getExtInfoMap() {
        return extInfoMap;
    }

    @Override
    public String toString() {
        return "ATAdInfo(" + placementId + ")";
    }
}
