package settings;

import app.ads.PriceInfo;

public final class ConfigItem {

    public final String name;

    public final long size;

    public final int order;

    public final boolean enabled;

    public String text;

    public double ratio;

    public int count;

    public PriceInfo handler;

    public final double threshold;

    public final boolean visible;

    public final boolean active;

    public final int priority;

    /**
     * text, ratio, count and handler start at empty, zero or null and stay mutable. threshold is
     * always 1.1, whatever the arguments.
     */
    public ConfigItem(String name, long size, int order, boolean enabled, boolean visible, boolean active,
            int priority) {
        this.name = name;
        this.size = size;
        this.order = order;
        this.enabled = enabled;
        this.text = "";
        this.ratio = 0.0d;
        this.count = 0;
        this.handler = null;
        this.threshold = 1.1d;
        this.visible = visible;
        this.active = active;
        this.priority = priority;
    }

    // The names the bid ads (AbstractBidAd) read: the request timestamp (size), the source text,
    // the format level (priority), the network id (order) and the bid info (handler).
    public long getTimestamp() {
        return size;
    }

    public String getSource() {
        return text;
    }

    public int getLevel() {
        return priority;
    }

    public int getMinVersion() {
        return order;
    }

    public PriceInfo getBidInfo() {
        return handler;
    }
}
