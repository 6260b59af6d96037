/*
 * Stores long values in a growable array, in insertion order. Mode 0 behaves as a set: each value
 * is stored at most once. Any other mode appends every value, duplicates included. Lookups and
 * removals are linear scans over the first size slots.
 */
package app.velocity;

import java.util.Arrays;

public final class LongArraySet {
    // mode 0 keeps distinct values; other modes append and grow once full
    public final int mode;
    public long[] elements;
    public int size;

    public LongArraySet(int n) {
        mode = n;
        // Only modes 0 and 1 get an initial 64-slot array here.
        if (n == 0 || n == 1) {
            elements = new long[64];
        }
    }

    public final void add(long n) {
        int mode = this.mode;
        if (mode == 0) {
            // The linear contains check makes each add in mode 0 cost O(size), and a duplicate is
            // silently ignored.
            if (!this.contains(n)) {
                int size = this.size;
                long[] array = this.elements;
                if (size >= array.length) {
                    // Grows to at least one more slot than size, and normally to double the
                    // length, e.g. 64 slots full becomes 128.
                    final long[] copy = Arrays.copyOf(array, Math.max(size + 1, array.length * 2));
                    this.elements = copy;
                    array = copy;
                }
                array[size] = n;
                if (size >= this.size) {
                    this.size = size + 1;
                }
            }
            return;
        }
        // Append modes store first and grow afterwards, once the array has just become full, so
        // the next add always finds a free slot; e.g. the 64th add into 64 slots copies into 128.
        final long[] array2 = this.elements;
        final int slot = this.size++;
        array2[slot] = n;
        if (array2.length == this.size) {
            final long[] elements = new long[this.size << 1];
            System.arraycopy(array2, 0, elements, 0, this.size);
            this.elements = elements;
        }
    }

    public final void remove(long n) {
        for (int i = 0; i < this.size; ++i) {
            if (n == this.elements[i]) {
                // Shifts the later elements left by one, which keeps their order. Only the first
                // match is removed.
                for (int j = i; j < this.size - 1; ++j) {
                    this.elements[j] = this.elements[j + 1];
                }
                --this.size;
                break;
            }
        }
    }

    public final boolean contains(final long n) {
        for (int i = 0; i < this.size; ++i) {
            if (this.elements[i] == n) {
                return true;
            }
        }
        return false;
    }

    public final long getAt(int i) {
        // Bounds are checked against size, not capacity, so unused slots past size are never read.
        if (i >= this.size || i < 0) {
            throw new ArrayIndexOutOfBoundsException(i);
        }
        return this.elements[i];
    }
}
