/* Stand-in for the AdMob API (play-services-ads-api, not served): which ad source filled a request; the stand-in's source is the placeholder. */
package com.google.android.gms.ads;

public final class AdapterResponseInfo {
    private final String adSourceId;
    private final String adSourceName;

    public AdapterResponseInfo(String adSourceId, String adSourceName) {
        this.adSourceId = adSourceId;
        this.adSourceName = adSourceName;
    }

    public String getAdSourceId() {
        return adSourceId;
    }

    public String getAdSourceName() {
        return adSourceName;
    }

    public String getAdapterClassName() {
        return "adstub.PlaceholderAd";
    }
}
