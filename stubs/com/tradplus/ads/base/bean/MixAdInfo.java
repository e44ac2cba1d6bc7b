/* Stand-in for the TradPlus SDK (not served): one ad in a price comparison. */
package com.tradplus.ads.base.bean;

public class MixAdInfo {
    public String adUnitId;
    public double ecpm;
}
