package ranges;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The companion object of {@link LongProgression}, created once for its Companion field; the Kotlin
 * compiler passes a null DefaultConstructorMarker to its constructor.
 */
public final class LongProgressionCompanion {
    public LongProgressionCompanion(DefaultConstructorMarker marker) {
        super();
    }
}
