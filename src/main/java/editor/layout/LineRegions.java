/*
 * Pairs a line number with its list of regions, and sorts by line number alone.
 */
package editor.layout;

import java.util.ArrayList;

public final class LineRegions implements Comparable {
    public int line;
    public ArrayList regions;

    @Override
    public final int compareTo(Object obj) {
        return Integer.compare(this.line, ((LineRegions) obj).line);
    }
}
