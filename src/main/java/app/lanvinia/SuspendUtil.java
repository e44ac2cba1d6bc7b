/*
 * Exposes Kotlin's COROUTINE_SUSPENDED marker as a static field set at class load.
 */
package app.lanvinia;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public abstract class SuspendUtil {

    public static final CoroutineSingletons suspended;

    static {
        suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    }

}
