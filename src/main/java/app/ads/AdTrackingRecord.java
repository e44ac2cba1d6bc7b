/*
 * Mutable per-ad tracking record that adds a network name, revenue, and load and retry counts;
 * every field is public and starts at zero or an empty string.
 */
package app.ads;

public final class AdTrackingRecord extends TimestampedBase {
    public long eventTime;
    public String adId = "";
    public String networkName = "";
    public String placement = "";
    public int impressions = 0;
    public int clicks = 0;
    public int requests = 0;
    public int failures = 0;
    public double revenue = 0.0d;
    public int loads = 0;
    public int retries = 0;
}
