/* Stand-in for a TradPlus SDK internal (not served): an inner native ad; the app reads its video configuration. */
package com.tp.adx.open;

import com.tp.vast.VastVideoConfig;

public class TPInnerNativeAd {
    private VastVideoConfig vastVideoConfig;

    public VastVideoConfig getVastVideoConfig() {
        return vastVideoConfig;
    }

    public void setVastVideoConfig(VastVideoConfig config) {
        this.vastVideoConfig = config;
    }
}
