/*
 * Ascending sequence of longs from a start to an inclusive end with step 1, iterated by
 * LongProgressionIterator.
 */
package ranges;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class LongProgression implements Iterable, KMappedMarker {
    @NotNull
    public static final LongProgressionCompanion Companion = new LongProgressionCompanion(null);
    public final long first;
    public final long last;
    public final long step;

    public LongProgression(long start, long endInclusive) {
        super();
        this.first = start;
        // Aligns the last element to the step of 1
        if(start < endInclusive) {
            // With modulus 1 every remainder is 0, so the difference is 0 and the end stays as
            // given: start 3, end 8 keeps last at 8.
            long endRemainder = endInclusive % 1L;
            long endMod = endRemainder < 0L ? endRemainder + 1L : endRemainder;
            long startRemainder = start % 1L;
            long difference = (endMod - (startRemainder < 0L ? startRemainder + 1L : startRemainder)) % 1L;
            endInclusive -= difference < 0L ? difference + 1L : difference;
        }
        // When start is not below the end, the end is stored unadjusted; start 5, end 2 gives an
        // empty progression.
        this.last = endInclusive;
        this.step = 1L;
    }

    @Override  // java.lang.Iterable
    public final Iterator iterator() {
        return new LongProgressionIterator(this.first, this.last, this.step);
    }
}
