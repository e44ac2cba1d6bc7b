package app.ads;

/**
 * Plain holder. Numbers default to zero and strings to empty.
 */
public final class ExtendedAdInfo extends TimestampedBase {
    public long expireTime = 0;
    public String adId = "";
    public String adNetworkId = "";
    public int width = 0;
    public int height = 0;
    public long timestamp = 0;
    public int showCount = 0;
    public int clickCount = 0;
}
