/*
 * Yields each int from first toward last by step, holding the next value and a remaining flag; the
 * constructor decides emptiness once, and nextInt stops after returning finalElement.
 */
package ranges;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntProgressionIterator extends IntIterator {
    public final int step;
    public final int finalElement;
    public boolean hasNextValue;
    public int nextValue;

    @Override
    public final boolean hasNext() {
        return hasNextValue;
    }

    @Override
    public final int nextInt() {
        int current = nextValue;
        // Reaching finalElement ends iteration; for example, first 1, last 7 and step 3 yield 1,
        // 4, then 7.
        if (current == finalElement) {
            if (!hasNextValue) {
                throw new NoSuchElementException();
            }
            hasNextValue = false;
        } else {
            nextValue = step + current;
        }
        return current;
    }

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.finalElement = last;
        // A positive step needs first <= last, otherwise first >= last is needed; for example, (5,
        // 1, 1) starts empty.
        boolean hasNext = step > 0 ? first <= last : first >= last;
        this.hasNextValue = hasNext;
        nextValue = hasNext ? first : last;
    }
}
