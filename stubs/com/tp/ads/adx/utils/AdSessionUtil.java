/* Stand-in for a TradPlus SDK internal (not served): builds a native ad's measurement session; none without a verification address. */
package com.tp.ads.adx.utils;

import android.content.Context;

import com.iab.omid.library.tradplus.adsession.AdSession;
import com.iab.omid.library.tradplus.adsession.CreativeType;

import java.net.URL;

public final class AdSessionUtil {
    private AdSessionUtil() {
    }

    public static AdSession getNativeAdSession(Context context, URL verificationUrl, String verificationParameters, String vendorKey, String customReferenceData, CreativeType creativeType) {
        return verificationUrl == null ? null : new AdSession();
    }
}
