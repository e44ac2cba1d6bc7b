package app.lanvinia;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Holds COROUTINE_SUSPENDED as a shared static constant.
 */
public abstract class SuspendUtil {

    public static final CoroutineSingletons suspended;

    static {
        // reading the field makes sure Markers is initialized first
        Marker marker = Markers.defaultMarker;
        suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    }

}
