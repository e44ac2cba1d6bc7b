/*
 * Mutable ad event record with public counters and strings that start at 0 or an empty string;
 * getTimestamp and setTimestamp read and write eventTime.
 */
package app.ads;

public final class AdDataRecord extends TimestampedBase {
    public long eventTime;

    /** The ad's request time (eventTime). */
    public long getTimestamp() {
        return eventTime;
    }

    public void setTimestamp(long timestamp) {
        this.eventTime = timestamp;
    }
    /**
     * Strings start empty rather than null, so readers need no null check unless a caller assigns
     * null.
     */
    public String adId = "";
    public int impressions = 0;
    public int clicks = 0;
    public String placement = "";
    public int requests = 0;
    public int failures = 0;
}
