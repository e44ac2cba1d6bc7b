/* Stand-in for the TradPlus SDK (not served): the loaded ad object handed to splash and native load callbacks. */
package com.tradplus.ads.base.bean;

public class TPBaseAd {
    private final TPAdInfo adInfo;

    public TPBaseAd(TPAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public TPAdInfo getAdInfo() {
        return adInfo;
    }
}
