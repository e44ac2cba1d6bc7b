package ranges;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The companion object of {@link LongRange}, created once for its Companion field; the Kotlin
 * compiler passes a null DefaultConstructorMarker to its constructor.
 */
public final class LongRangeCompanion {
    public LongRangeCompanion(DefaultConstructorMarker marker) {
        super();
    }
}
