/*
 * Yields first, first+step and so on up to last, which must be reachable from first by whole
 * steps; the notFinished flag records whether an element remains.
 */
package ranges;

import java.util.NoSuchElementException;

import kotlin.collections.LongIterator;

public final class LongProgressionIterator extends LongIterator {
    public final long finalElement;
    public boolean notFinished;
    public final long step;
    public long next;

    public LongProgressionIterator(long first, long last, long step) {
        this.step = step;
        this.finalElement = last;
        boolean z = true;
        if(step > 0L) {
            if(first > last) {
                z = false;
            }
        }
        else if(first < last) {
            z = false;
        }
        this.notFinished = z;
        // An empty range starts at last so the first nextLong sees the end already reached and
        // throws.
        this.next = z ? first : last;
    }

    @Override  // kotlin.collections.LongIterator
    public final long nextLong() {
        long v = this.next;
        // For 2, 4, 6 with step 2: returns 2, then 4, then 6 while clearing the flag; another call
        // throws.
        if(v == this.finalElement) {
            if(!this.notFinished) {
                throw new NoSuchElementException();
            }
            this.notFinished = false;
        }
        else {
            // The step is added only while short of the end, so next never passes the final
            // element.
            this.next = this.step + v;
        }
        return v;
    }

    @Override
    public final boolean hasNext() {
        return this.notFinished;
    }
}
