/*
 * Stores ints in a linked chain of segments of up to 1000 values, so an insert shifts only one
 * segment's array instead of the whole list. Every access first calls locate, which leaves the
 * target segment and offset in cursorSegment and cursorOffset for set, insert and get to read.
 * Each segment tracks its largest value, which set and insert keep current. modCount grows by one
 * on each set or insert.
 */
package app.seglist;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.locks.ReentrantLock;

// Int list stored as a chain of segments; refs caches the start index of far-away segments to shorten lookups.
public final class SegmentedIntList {

    public final ReentrantLock lock = new ReentrantLock();
    /**
     * Spare segments: when a segment splits, insert takes the last one here instead of allocating
     * a new one.
     */
    public final ArrayList recycled = new ArrayList();
    public int spare1;
    public int spare2;
    public final int maxSegmentSize = 1000;

    public int size = 0;
    public int modCount = 0;

    /**
     * The list starts with one empty segment, so locate always has a segment to return even when
     * size is 0.
     */
    public Segment head = new Segment(this);
    public int cursorOffset;
    public Segment cursorSegment;

    public final ExposedArrayList refs = new ExposedArrayList(10);

    public final void set(int index, int value) {
        if ((index < 0) || (index >= this.size)) {
            throw new ArrayIndexOutOfBoundsException("index = " + index + ", length = " + this.size);
        }

        locate(index);
        Segment segment = this.cursorSegment;
        int offset = this.cursorOffset;

        int oldValue = segment.data[offset];
        segment.data[offset] = value;

        // If the overwritten value was the maximum and the new one is smaller, the maximum may
        // have dropped, so the segment is rescanned. For example, with data {3, 7} and max 7,
        // setting 7 to 2 rescans and gets 3.
        if (oldValue == segment.max) {
            if (value >= oldValue) {
                segment.max = value;
            } else {
                segment.max = 0;
                for (int i = 0; i < segment.size; i++) {
                    segment.max = Math.max(segment.max, segment.data[i]);
                }
            }
        } else {
            if (value > segment.max) {
                segment.max = value;
            }
        }

        this.modCount += 1;
    }

    // Points cursorSegment/cursorOffset at the given index, starting from the closest cached segment.
    public final void locate(int index) {
        int cursorIndex = -1;
        Segment segment = this.head;

        int segmentIndex = 0;
        int offset = index;
        // Picks the ref that starts closest before index, strictly before it, and begins the walk
        // there instead of at head. The chosen ref is then swapped to the front.
        for (int i = 0; i < this.refs.size(); ++i) {
            SegmentRef segmentRef = (SegmentRef) this.refs.get(i);
            if ((segmentRef.start < index) && ((index - segmentRef.start) < offset)) {
                cursorIndex = i;
                segment = segmentRef.segment;
                offset = index - segmentRef.start;
            }
        }

        if (cursorIndex != -1) {
            Collections.swap(this.refs, 0, cursorIndex);
        }

        while (true) {
            // Stops in the segment holding offset, or in the last segment, where offset may equal
            // its size when index equals the list size.
            if ((offset < segment.size) || (segment.next == null)) {
                // A walk of 30 or more segments caches where this segment starts. For example,
                // index 50000 reached at offset 200 records start 49800.
                if (segmentIndex >= 30) {
                    SegmentRef segmentRef = new SegmentRef();
                    segmentRef.start = index - offset;
                    segmentRef.segment = segment;
                    refs.add(segmentRef);
                }

                if (this.refs.size() > 8) {
                    this.refs.remove(this.refs.size() - 1);
                }
                this.cursorOffset = offset;
                this.cursorSegment = segment;
                return;
            }

            offset -= segment.size;
            segment = segment.next;
            segmentIndex += 1;
        }
    }

    public final void insert(int index, int value) {
        if ((index < 0) || (index > this.size)) {
            throw new ArrayIndexOutOfBoundsException("index = " + index + ", length = " + this.size);
        }

        locate(index);
        for (int i = 0; i < this.refs.size(); ++i) {
            SegmentRef segmentRef = (SegmentRef) this.refs.get(i);
            // Refs starting at or after index would be off by one once the value is added, so they
            // are dropped.
            if (segmentRef.start >= index) {
                this.refs.remove(i);
                i -= 1;
            }
        }

        Segment segment = this.cursorSegment;
        int offset = this.cursorOffset;

        while (true) {
            if ((offset > segment.size) && (segment.next != null)) {
                offset -= segment.size;
                segment = segment.next;
            } else {
                System.arraycopy(segment.data, offset, segment.data, offset + 1, segment.size - offset);

                segment.data[offset] = value;
                segment.size += 1;
                if (value > segment.max) {
                    segment.max = value;
                }

                this.size += 1;
                // With maxSegmentSize 1000, the 1001st value triggers a split: half is 750, so 750
                // values stay and 251 move into a new segment linked right after. The new segment
                // takes the old max as is.
                if (segment.size > maxSegmentSize) {
                    Segment next = segment.next;
                    Segment newSegment;
                    if (segment.owner.recycled.isEmpty()) {
                        newSegment = new Segment(segment.owner);
                    } else {
                        newSegment = (Segment) segment.owner.recycled.remove(segment.owner.recycled.size() - 1);
                    }
                    int half = segment.owner.maxSegmentSize * 3 / 4;
                    System.arraycopy(segment.data, half, newSegment.data, 0, segment.size - half);
                    newSegment.size = segment.size - half;
                    newSegment.max = segment.max;
                    segment.size = half;
                    segment.next = newSegment;
                    newSegment.next = next;
                }
                this.modCount += 1;
                return;
            }
        }
    }

    public final int get(int index) {
        if ((index < 0) || (index >= this.size)) {
            throw new ArrayIndexOutOfBoundsException("index = " + index + ", length = " + this.size);
        }

        locate(index);
        return this.cursorSegment.data[this.cursorOffset];
    }

}
