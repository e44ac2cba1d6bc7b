/*
 * Mutable record of an ad source's priority, name and id; both strings start empty, not null.
 */
package app.ads;

public final class AdSourceState extends TimestampedBase {
    public int priority;
    public String sourceName;
    public String sourceId;

    public AdSourceState() {
        this.sourceName = "";
        this.sourceId = "";
    }
}
