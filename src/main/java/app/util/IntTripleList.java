package app.util;

import java.util.Arrays;

/**
 * Flat int buffer that holds either packed triples or plain stack values; size counts ints, not
 * entries.
 */
public final class IntTripleList {
    public int[] data;
    public int size;

    // Initial configuration requesting the precise dimension
    public IntTripleList(int initialCapacity) {
        this.data = new int[initialCapacity];
    }

    public IntTripleList() {
        this.data = new int[10];
    }

    // Appends a triple whose first two values are offset by the third
    public void add(int val1, int val2, int val3) {
        int accumulatedSize = this.size;
        int[] buffer = this.data;
        int requiredSize = accumulatedSize + 3;

        // Uses >= so the array grows one step early, and doubling a zero-length buffer stays zero.
        if (requiredSize >= buffer.length) {
            buffer = Arrays.copyOf(buffer, buffer.length * 2);
            this.data = buffer;
        }

        // Values are injected already adjusted by the relative offset
        buffer[accumulatedSize] = val1 + val3;
        buffer[accumulatedSize + 1] = val2 + val3;
        buffer[accumulatedSize + 2] = val3;
        this.size = requiredSize;
    }

    /**
     * Quicksort over triples by first value, then second; sIdx and eIdx are start offsets of
     * triples, and eIdx is the pivot.
     */
    public void sort(int sIdx, int eIdx) {
        if (sIdx < eIdx) {
            // p starts one triple before sIdx and marks the end of the run not above the pivot.
            int p = sIdx - 3;
            for (int j = sIdx; j < eIdx; j += 3) {
                // Comparação baseada no val1 (índice j e pivô eIdx)
                if (this.data[j] < this.data[eIdx] ||
                        (this.data[j] == this.data[eIdx] && this.data[j + 1] <= this.data[eIdx + 1])) {
                    p += 3;
                    swap(p, j);
                }
            }
            // Moves the pivot just after that run, into its final slot.
            swap(p + 3, eIdx);

            sort(sIdx, p);
            sort(p + 6, eIdx); // Avança 6 porque a triplinha tem tamanho 3 (p + 3 + 3 = p + 6)
        }
    }

    // Troca as três partes das triplinhas protegendo a integridade do bloco
    public void swap(int i, int j) {
        int[] d = this.data;
        int temp0 = d[i];
        d[i] = d[j];
        d[j] = temp0;

        int temp1 = d[i + 1];
        d[i + 1] = d[j + 1];
        d[j + 1] = temp1;

        int temp2 = d[i + 2];
        d[i + 2] = d[j + 2];
        d[j + 2] = temp2;
    }

    /**
     * Packs four raw values with no offset, so mixing it with add shifts the triple alignment.
     */
    public void addFour(int val1, int val2, int val3, int val4) {
        int accumulatedSize = this.size;
        int[] buffer = this.data;
        int requiredSize = accumulatedSize + 4;

        if (requiredSize >= buffer.length) {
            buffer = Arrays.copyOf(buffer, buffer.length * 2);
            this.data = buffer;
        }


        buffer[accumulatedSize + 0] = val1;
        buffer[accumulatedSize + 1] = val2;
        buffer[accumulatedSize + 2] = val3;

        buffer[accumulatedSize + 3] = val4;

        this.size = requiredSize;
    }

    // Removes and returns the last value
    public int pop() {
        // Throws when size is zero, because the index becomes -1.
        return data[--size];
    }

    // Returns the last value without removing it, or def when empty
    public int peekOr(int def) {
        int lastIdx = size - 1;
        return lastIdx >= 0 ? data[lastIdx] : def;
    }

    public void push(int val) {
        int[] buffer = data;
        if (size >= buffer.length) {
            buffer = Arrays.copyOf(buffer, buffer.length * 2);
            data = buffer;
        }

        buffer[size++] = val;
    }
}
