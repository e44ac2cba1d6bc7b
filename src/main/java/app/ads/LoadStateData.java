/*
 * Mutable record of load counters and timestamps, with adUnitId starting empty rather than null.
 */
package app.ads;

public final class LoadStateData extends TimestampedBase {
    public String adUnitId = "";
    public int loadCount;
    public int maxRetry;
    public int priority;
    public int retryCount;
    public long timestamp;
    public long updatedAt;
}
