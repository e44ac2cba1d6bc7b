/*
 * Immutable arithmetic sequence of ints defined by first, an aligned last and a non-zero step.
 * Empty progressions count as equal and share one hash.
 */
package ranges;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.internal.ProgressionUtilKt;

public class IntProgression implements Iterable, KMappedMarker {
    @NotNull
    public static final IntProgressionCompanion Companion = new IntProgressionCompanion(null);
    public final int first;
    public final int last;
    public final int step;

    public IntProgression(int start, int endInclusive, int step) {
        super();
        if(step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        // This value is Int.MIN_VALUE, whose negation overflows; toString negates the step for
        // descending output.
        if(step == 0x80000000) {
            throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
        }
        this.first = start;
        // Last is pulled back to the final value reachable by whole steps: start 1, end 10, step 3
        // gives 10 (1, 4, 7, 10), while end 9 gives 7.
        this.last = ProgressionUtilKt.getProgressionLastElement(start, endInclusive, step);
        this.step = step;
    }

    @Override  // java.lang.Iterable
    public final IntProgressionIterator iterator() {
        return new IntProgressionIterator(this.first, this.last, this.step);
    }

    @Override
    public boolean equals(Object object0) {
        if(!(object0 instanceof IntProgression)) {
            return false;
        }
        // Any two empty progressions are equal whatever their bounds; otherwise all three fields
        // must match.
        return this.isEmpty() && ((IntProgression)object0).isEmpty() || this.first == ((IntProgression)object0).first && this.last == ((IntProgression)object0).last && this.step == ((IntProgression)object0).step;
    }

    @Override
    public int hashCode() {
        // Empty progressions all hash to -1, keeping hashCode consistent with equals.
        return this.isEmpty() ? -1 : (this.first * 0x1F + this.last) * 0x1F + this.step;
    }

    public boolean isEmpty() {
        // Empty when the bounds run against the step's direction, such as 5..1 with step 1.
        return this.step > 0 ? this.first > this.last : this.first < this.last;
    }

    @Override
    @NotNull
    public String toString() {
        return this.step > 0 ? this.first + ".." + this.last + " step " + this.step : this.first + " downTo " + this.last + " step " + -this.step;
    }
}
