/* Stand-in for the TradPlus SDK (not served): orders ads by price, highest first; equal prices keep their order. */
package com.tradplus.ads.mgr;

import com.tradplus.ads.base.bean.MixAdInfo;

import java.util.ArrayList;
import java.util.List;

public class TPResult {
    public List<MixAdInfo> handleMix(List<MixAdInfo> ads) {
        List<MixAdInfo> sorted = new ArrayList<>(ads);
        sorted.sort((a, b) -> Double.compare(b.ecpm, a.ecpm));
        return sorted;
    }
}
