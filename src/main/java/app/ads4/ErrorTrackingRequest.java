/*
 * Background task that sends one error tracking ping. Macros in the URL template are filled with
 * the error code and asset URI only when the task runs, and EmptyTrackingListener ignores the
 * result.
 */
package app.ads4;

import com.tp.adx.sdk.tracking.InnerTrackingManager;

public final class ErrorTrackingRequest implements Runnable {
    public final String urlTemplate;
    public final String errorCode;
    public final String assetUri;

    public ErrorTrackingRequest(String urlTemplate, String errorCode, String assetUri) {
        this.urlTemplate = urlTemplate;
        this.errorCode = errorCode;
        this.assetUri = assetUri;
    }

    @Override // java.lang.Runnable
    public final void run() {
        InnerTrackingManager.getInstance().innerTracking(TrackingUtils.replaceMacros(this.urlTemplate, this.errorCode, this.assetUri), new EmptyTrackingListener());
    }
}
