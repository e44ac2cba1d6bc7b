/*
 * Plain mutable record of load settings and counters; string fields start empty rather than null
 * and the numbers start at zero.
 */
package app.ads;

public final class LoadConfigData extends TimestampedBase {
    public String adUnitId = "";
    public int loadCount;
    public int maxRetry;
    public String network = "";
    public int priority;
    public int retryCount;
    public long timestamp;

    public double price;
    public String extra = "";
}
