/*
 * Maps Lifecycle.Event ordinals to switch labels: ON_PAUSE gets 1, ON_RESUME gets 2, ON_DESTROY
 * gets 3, and all other events stay 0.
 */
package app.billing2;

import androidx.lifecycle.Lifecycle;

public abstract class PauseResumeDestroyEventMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] mapping = new int[Lifecycle.Event.values().length];
        // Each entry has its own try block, so one constant missing at runtime leaves the other
        // entries in place.
        try {
            mapping[Lifecycle.Event.ON_PAUSE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_RESUME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_DESTROY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = mapping;
    }
}
