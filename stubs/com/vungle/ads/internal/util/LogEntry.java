/* Stand-in for the Vungle SDK (com.vungle:vungle-ads, not served): the context an SDK log line carries. */
package com.vungle.ads.internal.util;

public class LogEntry {
    private String placementRefId;
    private String creativeId;
    private String eventId;

    public void setPlacementRefId(String placementRefId) {
        this.placementRefId = placementRefId;
    }

    public void setCreativeId(String creativeId) {
        this.creativeId = creativeId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    @Override
    public String toString() {
        return "LogEntry(placement=" + placementRefId + ", creative=" + creativeId + ", event=" + eventId + ")";
    }
}
