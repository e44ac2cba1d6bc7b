package observer;

import state.SharedState;

public abstract class ObserverRegistry {
    /**
     * Process-wide state; removal listeners drop entries from its instances map by key.
     */
    public static final SharedState sharedState = new SharedState();
}
