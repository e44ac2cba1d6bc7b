/*
 * Fires one tracking URL as given, with no macro replacement, and reports its outcome to the
 * shared TrackingCounter through TrackingCallback.
 */
package app.ads4;

import com.tp.adx.sdk.tracking.InnerTrackingManager;

import tracking.TrackingCounter;

public final class TrackingRequest implements Runnable {
    public final String url;
    public final TrackingCounter tracker;

    public TrackingRequest(String url, TrackingCounter counter) {
        this.url = url;
        this.tracker = counter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        InnerTrackingManager.getInstance().innerTracking(this.url, new TrackingCallback(this));
    }
}
