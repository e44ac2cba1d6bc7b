/*
 * Inclusive range of longs with step 1, adding a membership test and value equality in which all
 * empty ranges are equal.
 */
package ranges;

import org.jetbrains.annotations.NotNull;

public final class LongRange extends LongProgression {
    @NotNull
    public static final LongRangeCompanion Companion = new LongRangeCompanion(null);

    static {
        // Builds an empty range, 1 to 0, and discards it.
        new LongRange(1L, 0L);
    }

    public LongRange(long start, long endInclusive) {
        super(start, endInclusive);
    }

    public final boolean contains(long v) {
        // An empty range, where first exceeds last, contains no value.
        return this.first <= v && v <= this.last;
    }

    @Override
    public final boolean equals(Object object0) {
        if(object0 instanceof LongRange) {
            // Two empty ranges are equal regardless of their bounds
            if(!(this.first > this.last && ((LongRange)object0).first > ((LongRange)object0).last)) {
                if(this.first != ((LongRange)object0).first || this.last != ((LongRange)object0).last) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds each bound's high and low 32 bits together; every empty range hashes to -1,
        // matching equals.
        return this.first > this.last ? -1 : ((int)(0x1FL * (this.first ^ this.first >>> 0x20) + (this.last >>> 0x20 ^ this.last)));
    }

    @Override
    @NotNull
    public final String toString() {
        // Empty ranges print their raw bounds, such as 1..0.
        return this.first + ".." + this.last;
    }
}
