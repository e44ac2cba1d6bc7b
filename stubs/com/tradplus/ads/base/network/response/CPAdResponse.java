/* Stand-in for a TradPlus SDK internal (not served): a house ad's configuration. */
package com.tradplus.ads.base.network.response;

public class CPAdResponse {
    private final String ad_id;
    private final int click_confirm;
    private final String click_url;

    public CPAdResponse(String adId, int clickConfirm, String clickUrl) {
        this.ad_id = adId;
        this.click_confirm = clickConfirm;
        this.click_url = clickUrl;
    }

    public String getAd_id() {
        return ad_id;
    }

    public int getClick_confirm() {
        return click_confirm;
    }

    public String getClick_url() {
        return click_url;
    }
}
