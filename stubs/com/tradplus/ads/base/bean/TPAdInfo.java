/* Stand-in for the TradPlus SDK (com.tradplusad:tradplus, not served): what an ad event tells about the ad. The placeholder ad is from no network (id "0") and earns nothing. */
package com.tradplus.ads.base.bean;

import java.util.HashMap;
import java.util.Map;

public class TPAdInfo {
    public String tpAdUnitId;
    public String adSourceName = "placeholder";
    public String adNetworkId = "0";
    public String adSourceId = "";
    public String ecpm = "0";
    public String ecpmPrecision = "estimated";
    public String currencyName = "USD";
    public String sceneId;
    public boolean isBiddingNetwork;
    public Map<String, Object> impPaidData = new HashMap<>();

    public TPAdInfo() {
    }

    public TPAdInfo(String tpAdUnitId) {
        this.tpAdUnitId = tpAdUnitId;
    }

    @Override
    public String toString() {
        return "TPAdInfo(" + tpAdUnitId + ", network " + adNetworkId + ", ecpm " + ecpm + ")";
    }
}
