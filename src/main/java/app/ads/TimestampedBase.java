package app.ads;

/**
 * createdAt is epoch milliseconds at construction. sessionId takes AdManager.appKey as read then.
 */
public abstract class TimestampedBase {

    public final String sessionId;
    public final long createdAt = System.currentTimeMillis();

    public TimestampedBase() {
        // Uses the static app key from AdManager
        this.sessionId = AdManager.appKey;
    }

    /** The session the event belongs to (sent as the event's session field). */
    public String getEventType() {
        return sessionId;
    }
}
