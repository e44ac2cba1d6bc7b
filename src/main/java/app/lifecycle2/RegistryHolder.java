/*
 * A LifecycleOwner that can also be told to drop its lifecycle.
 */
package app.lifecycle2;

import androidx.lifecycle.LifecycleOwner;

public interface RegistryHolder extends LifecycleOwner {
    void clearLifecycle();
}
