/*
 * Exposes a single shared instance and, during class setup, creates a lazy over
 * StartupStep.observerHolderInit.
 */
package app.billing2;

import app.lifecycle.StartupStep;
import kotlin.LazyKt;

public final class ObserverHolder {
    public static final ObserverHolder INSTANCE = new ObserverHolder();

    static {
        LazyKt.lazy(StartupStep.observerHolderInit);
    }
}
