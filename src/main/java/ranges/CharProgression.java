/*
 * Character sequence from a start to an inclusive end, always with step 1, iterated by the
 * library's char progression iterator.
 */
package ranges;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.internal.ProgressionUtilKt;
import kotlin.ranges.CharProgressionIterator;

public abstract class CharProgression implements Iterable, KMappedMarker {
    @NotNull
    public static final CharProgressionCompanion Companion = new CharProgressionCompanion(null);
    public final char first;
    public final char last;
    public final int step;

    public CharProgression(char start, char endInclusive) {
        super();
        this.first = start;
        // With step 1 the helper returns endInclusive unchanged, so last is the given end even
        // when it is below start, making the progression empty.
        this.last = (char)ProgressionUtilKt.getProgressionLastElement(((int)start), ((int)endInclusive), 1);
        this.step = 1;
    }

    @Override  // java.lang.Iterable
    public final Iterator iterator() {
        return new CharProgressionIterator(this.first, this.last, this.step);
    }
}
