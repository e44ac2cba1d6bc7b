/*
 * Base for ad network SDK initialisers. Subclasses run initialize2, and notifyResult records the
 * outcome in status and delivers it to every queued InitCallback.
 */
package app.ads;

import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class InitializableSdk {

    public volatile StateHolder status = StateHolder.NONE;


    public final ConcurrentLinkedQueue<InitCallback> callbacks = new ConcurrentLinkedQueue<>();

    /**
     * Initialises the network SDK.
     *
     * @param callback Result notifier.
     */
    public abstract void initialize2(CallbackRouter callback);

    /**
     * Notifies all registered listeners and marks the adapter state.
     */
    public final void notifyResult(boolean success, String message) {
        InitCallback cb;

        // Status is set before any callback runs, so a callback that calls isReady already sees
        // the result.
        status = success ? StateHolder.SUCCEED : StateHolder.FAILED;

        // Each queued callback is removed as it is called, so it hears only one result. The loop
        // ends when poll returns null, and callbacks queued after that are not reached by this
        // call.
        do {
            cb = callbacks.poll();

            if (success) {
                if (cb != null) {
                    cb.onInitSuccess();
                }
            } else {
                if (cb != null) {
                    cb.onInitFailed(message);
                }
            }
        } while (cb != null);
    }

    /**
     * Returns whether initialization succeeded.
     */
    public final boolean isReady() {
        // FAILED and NONE both count as not ready.
        return status == StateHolder.SUCCEED;
    }

    public abstract String getNetworkName(String adUnitId, double weight);

    public abstract String getPlacementValue(String adUnitId, double weight, LossReason reason);

    public abstract String getVersion();

    public abstract String getPlacementName(String adUnitId, double weight);
}
