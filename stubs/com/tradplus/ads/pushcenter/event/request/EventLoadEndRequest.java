/* Stand-in for a TradPlus SDK internal (not served): the report of a finished load. */
package com.tradplus.ads.pushcenter.event.request;

import android.content.Context;

import com.tradplus.ads.pushcenter.event.EventBaseRequest;

public class EventLoadEndRequest extends EventBaseRequest {
    private String campaign_id;
    private String asu_id;
    private String error_code;
    private String load_time;

    public EventLoadEndRequest(Context context, String eventId) {
        super(context, eventId);
    }

    public String getCampaign_id() {
        return campaign_id;
    }

    public void setCampaign_id(String campaignId) {
        this.campaign_id = campaignId;
    }

    public String getAsu_id() {
        return asu_id;
    }

    public void setAsu_id(String asuId) {
        this.asu_id = asuId;
    }

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String errorCode) {
        this.error_code = errorCode;
    }

    public String getLoad_time() {
        return load_time;
    }

    public void setLoad_time(String loadTime) {
        this.load_time = loadTime;
    }
}
