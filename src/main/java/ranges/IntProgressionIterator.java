/*
 * Yields first, first+step and so on up to last, which must be reachable from first by whole
 * steps. The notFinished flag, rather than a bounds test, tells whether an element remains.
 */
package ranges;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntProgressionIterator extends IntIterator {
    public final int finalElement;
    public boolean notFinished;
    public final int step;
    public int next;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.finalElement = last;
        boolean z = true;
        if(step > 0) {
            if(first > last) {
                z = false;
            }
        }
        else if(first < last) {
            z = false;
        }
        this.notFinished = z;
        // For an empty range next starts at the final element, so the first nextInt finds it
        // finished and throws.
        this.next = z ? first : this.finalElement;
    }

    @Override
    public final boolean hasNext() {
        return this.notFinished;
    }

    @Override  // kotlin.collections.IntIterator
    public final int nextInt() {
        int v = this.next;
        // Reaching the final element ends the iteration; a second call there throws. For 1, 4, 7
        // with step 3: 1, 4, then 7 clears the flag.
        if(v == this.finalElement) {
            if(!this.notFinished) {
                throw new NoSuchElementException();
            }
            this.notFinished = false;
        }
        else {
            // Only advances while short of the end, so the step is never added past the final
            // element.
            this.next = this.step + v;
        }
        return v;
    }
}
