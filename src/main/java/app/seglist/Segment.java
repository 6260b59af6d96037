/*
 * One link in a SegmentedIntList chain. Its data array has five slots beyond maxSegmentSize, so an
 * insert can overflow it before the split.
 */
package app.seglist;

public final class Segment {
    public final SegmentedIntList owner;
    public Segment next;
    public final int[] data;
    public int size;
    public int max;

    public Segment(SegmentedIntList owner) {
        this.owner = owner;
        this.data = new int[owner.maxSegmentSize + 5];
        this.size = 0;
    }
}
