/* Stand-in for the AdMob API (play-services-ads-api, not served): the response to one request. */
package com.google.android.gms.ads;

import java.util.UUID;

public final class ResponseInfo {
    /** Source id of the placeholder ad the stand-in hands out. */
    public static final String PLACEHOLDER_SOURCE_ID = "0";

    private final String responseId = UUID.randomUUID().toString();
    private final AdapterResponseInfo loaded = new AdapterResponseInfo(PLACEHOLDER_SOURCE_ID, "placeholder");

    public String getResponseId() {
        return responseId;
    }

    public String getMediationAdapterClassName() {
        return loaded.getAdapterClassName();
    }

    public AdapterResponseInfo getLoadedAdapterResponseInfo() {
        return loaded;
    }
}
