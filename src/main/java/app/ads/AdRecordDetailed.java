/*
 * Mutable ad record like AdDataRecord that adds a network name, a price and a width; it defines no
 * timestamp accessors, and every number starts at zero.
 */
package app.ads;

public final class AdRecordDetailed extends TimestampedBase {
    public long eventTime;
    public String adId = "";
    public String networkName = "";
    public String placement = "";
    public int impressions = 0;
    public int clicks = 0;
    public int requests = 0;
    public int failures = 0;
    public double price = 0.0d;
    public int width = 0;
}
