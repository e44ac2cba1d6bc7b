package observer;

/* LiveEventBus's shared state (the library's internals, not in the sources; the app's bus is app.bus.EventBus):
import state.SharedState;
*/

public abstract class ObserverRegistry {
    /**
     * Process-wide state; removal listeners drop entries from its instances map by key.
     */
    /* LiveEventBus's internals, kept as text (nothing of the app reads it):
    public static final SharedState sharedState = new SharedState();
    */
}
