/*
 * Tracking listener whose success and failure callbacks do nothing, so ErrorTrackingRequest fires
 * error pings without reacting to their outcome.
 */
package app.ads4;

import com.tp.adx.sdk.tracking.InnerTrackingManager;

public final class EmptyTrackingListener implements InnerTrackingManager.InnerTrackingListener {
    @Override // com.tp.adx.sdk.tracking.InnerTrackingManager.InnerTrackingListener
    public final void onFailed(int errorCode, String msg) {
    }

    @Override // com.tp.adx.sdk.tracking.InnerTrackingManager.InnerTrackingListener
    public final void onSuccess(String msg) {
    }
}
