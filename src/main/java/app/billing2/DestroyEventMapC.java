/*
 * Maps Lifecycle.Event ordinals to switch labels: ON_DESTROY gets 1, and every other event stays
 * 0.
 */
package app.billing2;

import androidx.lifecycle.Lifecycle;

public abstract class DestroyEventMapC {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] mapping = new int[Lifecycle.Event.values().length];
        // If the ON_DESTROY constant is missing at runtime, the catch leaves every entry at 0.
        try {
            mapping[Lifecycle.Event.ON_DESTROY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = mapping;
    }
}
