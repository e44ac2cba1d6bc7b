/*
 * TimestampedBase record of an ad's id, size, timestamp, and show and click counts.
 */
package app.ads;

public final class ReportInfo extends TimestampedBase {
    public int width = 0;
    public int height = 0;
    public String adId = "";
    public long timestamp = 0;
    public int showCount = 0;
    public int clickCount = 0;
}
