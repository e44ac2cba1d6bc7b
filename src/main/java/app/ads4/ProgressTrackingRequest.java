/*
 * Sends one progress ping, with macros filled when the task runs. The empty error code makes
 * [ERRORCODE] become 0, and SilentTrackingListener discards the result.
 */
package app.ads4;

import com.tp.adx.sdk.tracking.InnerTrackingManager;

public final class ProgressTrackingRequest implements Runnable {
    public final String url;
    public final String assetUri;

    public ProgressTrackingRequest(String url, String assetUri) {
        this.url = url;
        this.assetUri = assetUri;
    }

    @Override // java.lang.Runnable
    public final void run() {
        InnerTrackingManager.getInstance().innerTracking(TrackingUtils.replaceMacros(this.url, "", this.assetUri), new SilentTrackingListener());
    }
}
