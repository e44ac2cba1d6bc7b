/*
 * Tracking listener with empty success and failure callbacks. ProgressTrackingRequest uses it so
 * progress pings are sent without handling their outcome.
 */
package app.ads4;

import com.tp.adx.sdk.tracking.InnerTrackingManager;

public final class SilentTrackingListener implements InnerTrackingManager.InnerTrackingListener {
    @Override // com.tp.adx.sdk.tracking.InnerTrackingManager.InnerTrackingListener
    public final void onFailed(int errorCode, String msg) {
    }

    @Override // com.tp.adx.sdk.tracking.InnerTrackingManager.InnerTrackingListener
    public final void onSuccess(String msg) {
    }
}
