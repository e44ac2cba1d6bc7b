/*
 * Lookup table from Lifecycle.Event ordinal to a switch label, where ON_DESTROY maps to 1 and
 * every other event stays 0.
 */
package app.billing2;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleSwitchMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    // Maps lifecycle event ordinals to switch case indices
    static {
        int[] mapping = new int[Lifecycle.Event.values().length];
        try {
            // The catch keeps class initialization going if the enum constant is absent at run
            // time, leaving that slot at 0.
            mapping[Lifecycle.Event.ON_DESTROY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = mapping;
    }
}
