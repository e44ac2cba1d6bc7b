/* Stand-in for the AnyThink/TopOn SDK (not served): a custom adapter's native ad. */
package com.anythink.nativead.unitgroup.api;

import java.util.HashMap;
import java.util.Map;

public class CustomNativeAd {
    private Map<String, Object> networkInfoMap = new HashMap<>();

    public void setNetworkInfoMap(Map<String, Object> networkInfoMap) {
        this.networkInfoMap = networkInfoMap;
    }

    public Map<String, Object> getNetworkInfoMap() {
        return networkInfoMap;
    }
}
