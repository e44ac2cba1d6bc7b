/*
 * Holds a single value fixed at construction. getValue returns it, and toString prints it, giving
 * "null" for a null value.
 */
package app.lanvinia;

import java.io.Serializable;

public final class ResolvedValue implements ValueProvider, Serializable {
    public final Object value;

    public ResolvedValue(Object value) {
        this.value = value;
    }

    @Override // app.lanvinia.ValueProvider
    public final Object getValue() {
        return this.value;
    }

    public final String toString() {
        return String.valueOf(this.value);
    }
}
