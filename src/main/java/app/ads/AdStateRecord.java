package app.ads;

/**
 * Per-ad counters and labels; label and note start as empty strings, not null.
 */
public final class AdStateRecord extends TimestampedBase {
    public String label = "";
    public String note = "";
    public int loadCount;
    public int showCount;
    public int failCount;
    public long lastUpdateTime;
}
