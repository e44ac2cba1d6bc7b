/*
 * Reports one tracking request's outcome to its shared TrackingCounter. A failure counts as done
 * only, a success counts as both success and done, and checkComplete runs after each update.
 */
package app.ads4;

import com.tp.adx.sdk.tracking.InnerTrackingManager;

import tracking.TrackingCounter;

public final class TrackingCallback implements InnerTrackingManager.InnerTrackingListener {
    public final TrackingRequest request;

    public TrackingCallback(TrackingRequest request) {
        this.request = request;
    }

    @Override // com.tp.adx.sdk.tracking.InnerTrackingManager.InnerTrackingListener
    public final void onFailed(int errorCode, String msg) {
        TrackingCounter trackingCounter = this.request.tracker;
        // Several requests share one counter and may finish on different threads, so the updates
        // and the check happen under the counter's lock.
        synchronized (trackingCounter) {
            trackingCounter.doneCount++;
            trackingCounter.checkComplete();
        }
    }

    @Override // com.tp.adx.sdk.tracking.InnerTrackingManager.InnerTrackingListener
    public final void onSuccess(String msg) {
        TrackingCounter trackingCounter = this.request.tracker;
        synchronized (trackingCounter) {
            trackingCounter.successCount++;
            trackingCounter.doneCount++;
            trackingCounter.checkComplete();
        }
    }
}
