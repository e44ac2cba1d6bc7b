/* Stand-in for a TradPlus SDK internal (not served): an SDK event report. */
package com.tradplus.ads.pushcenter.event;

import android.content.Context;

public class EventBaseRequest {
    private final String eventId;
    private final long createTime = System.currentTimeMillis();

    public EventBaseRequest(Context context, String eventId) {
        this.eventId = eventId;
    }

    public String getEventId() {
        return eventId;
    }

    public long getCreateTime() {
        return createTime;
    }
}
