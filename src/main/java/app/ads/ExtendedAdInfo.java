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

    /**
     * The ad_error_click report (ActivityTracker): the last clicked ad when the app comes back less
     * than 5 s after a full-screen ad ended, in the same slots as the click events of AbstractBidAd.
     */
    public long adType = 0;
    public int adFormat = 0;
    public int placement = 0;
    public int requestPlacement = 0;
    public String adUnitId = "";
    public int adSource = 0;
    public String clickFlag = "";
    public long elapsedMs = 0;

    /** The session the event belongs to (the event's "hoek" field). */
    public String getSource() {
        return getEventType();
    }
}
