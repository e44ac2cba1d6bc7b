package ranges;

import java.util.NoSuchElementException;

import kotlin.collections.CharIterator;

/**
 * Walks a CharProgression from first to last by step, like IntProgressionIterator over char codes.
 */
public final class CharProgressionIterator extends CharIterator {
    public final int finalElement;
    public boolean notFinished;
    public final int step;
    public int next;

    public CharProgressionIterator(char first, char last, int step) {
        this.step = step;
        this.finalElement = last;
        // Empty when the progression runs away from last, e.g. 'c'..'a' with step 1.
        this.notFinished = step > 0 ? first <= last : first >= last;
        this.next = this.notFinished ? first : this.finalElement;
    }

    @Override
    public final boolean hasNext() {
        return this.notFinished;
    }

    @Override  // kotlin.collections.CharIterator
    public final char nextChar() {
        int v = this.next;
        // At finalElement the flag is cleared instead of stepping, so nothing past last is given.
        if(v == this.finalElement) {
            if(!this.notFinished) {
                throw new NoSuchElementException();
            }
            this.notFinished = false;
        }
        else {
            this.next = this.step + v;
        }
        return (char)v;
    }
}
