/*
 * Holds one shared EmptyHolder, reachable through its static field.
 */
package app.lanvinia;

import org.jetbrains.annotations.NotNull;

public final class EmptyHolder {

    @NotNull
    public static final EmptyHolder instance = new EmptyHolder();
}
