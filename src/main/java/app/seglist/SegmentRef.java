/*
 * Caches the list index where a segment's first element sits.
 */
package app.seglist;

public final class SegmentRef {
    public int start;
    public Segment segment;
}
