/*
 * Holds one ad session's state in public fields; construction stamps both times from the clock,
 * sets every string to empty rather than null, starts retryCount at 1 and marks the record EXIST.
 */
package app.core2;

import app.bookmark.RecordStatus;

import app.billing2.SessionManager;

public final class AdSessionState implements StoredRecord {
    public String adUnitId;
    public String adNetworkId;
    public String placement;
    public String sourceName;
    public long createdAt;
    public long lastUpdate;
    public long launchTime;
    public boolean loaded;
    public String errorMessage;
    public boolean closed;
    public RecordStatus existState;
    public int retryCount;
    public int randomSlot;

    public AdSessionState() {
        this.createdAt = System.currentTimeMillis();
        this.retryCount = 1;
        this.adUnitId = "";
        this.adNetworkId = "";
        this.placement = "";
        this.sourceName = "";
        this.errorMessage = "";
        this.existState = RecordStatus.EXIST;

        // The slot ranges from 0 to 5, since 0.99 * 6 = 5.94 truncates to 5.
        this.randomSlot = (int)(Math.random() * 6);
        this.launchTime = System.currentTimeMillis();
    }
}
