/*
 * Settings record of a key, timestamp, source, weight, level, two versions, a tag and a format.
 * Both shorter constructors end in the masked one, where each set bit of defaultsMask replaces its
 * argument with a default.
 */
package settings;
import app.ads.AdFormat;

public final class SettingsEntry {

    public final String key;

    public final long timestamp;

    public final String source;

    public double weight;

    public final int level;

    public final int minVersion;

    public int maxVersion;

    public String tag;

    public AdFormat extra;

    public SettingsEntry(String key, long timestamp, String source, double weight, int level, int minVersion,
            int maxVersion) {
        // Mask 0 keeps every argument, so only tag and extra end up null rather than caller-set.
        this(key, timestamp, source, weight, level, minVersion, maxVersion, 0);
    }

    /** maxVersion defaults to 11. */
    public SettingsEntry(String key, long timestamp, String source, double weight, int level, int minVersion) {
        // Mask 64 replaces only maxVersion, so the 0 passed for it never lands, and tag stays
        // null.
        this(key, timestamp, source, weight, level, minVersion, 0, 64);
    }

    public SettingsEntry(String key, long timestamp, String source, double weight, int level, int minVersion,
            int maxVersion, int defaultsMask) {
        // Bits 1 to 64 reset key, timestamp, source, weight, level, minVersion and maxVersion in
        // that order; e.g. mask 96 sets both versions to 11.
        if ((defaultsMask & 1) != 0) {
            key = "";
        }
        if ((defaultsMask & 2) != 0) {
            timestamp = 0;
        }
        if ((defaultsMask & 4) != 0) {
            source = "";
        }
        if ((defaultsMask & 8) != 0) {
            weight = 0.0d;
        }
        if ((defaultsMask & 16) != 0) {
            level = 0;
        }
        if ((defaultsMask & 32) != 0) {
            minVersion = 11;
        }
        if ((defaultsMask & 64) != 0) {
            maxVersion = 11;
        }
        // tag is not a parameter: it is null unless bit 128 is set, which makes it empty.
        String tag = null;
        if ((defaultsMask & 128) != 0) {
            tag = "";
        }
        this.key = key;
        this.timestamp = timestamp;
        this.source = source;
        this.weight = weight;
        this.level = level;
        this.minVersion = minVersion;
        this.maxVersion = maxVersion;
        this.tag = tag;
        this.extra = null;
    }
}
