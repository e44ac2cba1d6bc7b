/*
 * LifecycleOwner that creates its LifecycleRegistry lazily on the first getLifecycle call and
 * discards it in clearLifecycle, so the next call starts a new registry in the INITIALIZED state.
 */
package app.lifecycle2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

public final class LifecycleOwnerHolder implements RegistryHolder {
    public LifecycleRegistry registry;

    @Override
    public final Lifecycle getLifecycle() {
        LifecycleRegistry registryLocal = this.registry;
        if (registryLocal == null) {
            registryLocal = new LifecycleRegistry(this);
            this.registry = registryLocal;
        }
        return registryLocal;
    }

    @Override
    public final void clearLifecycle() {
        LifecycleRegistry registryLocal = this.registry;
        if (registryLocal != null) {
            // ON_STOP is sent only once the registry has moved past INITIALIZED; a registry that
            // never started is dropped without an event.
            if (registryLocal.getCurrentState().compareTo(Lifecycle.State.INITIALIZED) > 0) {
                registryLocal.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            }
            this.registry = null;
        }
    }
}
