/*
 * A closed int range whose emptiness, equality and hash depend only on first and last, with every
 * empty range counted as equal.
 */
package ranges;

public final class IntRange extends IntProgression {
    public static final IntRange EMPTY = new IntRange(1, 0, 1);

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof IntRange)) {
            return false;
        }
        return isEmpty() && ((IntRange) other).isEmpty()
                || (first == ((IntRange) other).first && last == ((IntRange) other).last);
    }

    @Override
    public final int hashCode() {
        // Every empty range hashes to -1, which agrees with equals treating any two empty ranges
        // as equal, for example 5..2 and 1..0.
        if (isEmpty()) {
            return -1;
        }
        return Integer.hashCode(last)
                + 31 * Integer.hashCode(first);
    }

    @Override
    public final boolean isEmpty() {
        return first > last;
    }

    @Override
    public final String toString() {
        return first + ".." + last;
    }

    public IntRange(int first, int last, int step) {
        super(first, last, step);
    }
}
