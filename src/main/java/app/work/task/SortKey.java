/*
 * Orders keys by group, then by order within a group; name and tag play no part in the comparison.
 */
package app.work.task;

public final class SortKey implements Comparable {
    public final int group;
    public final int order;
    public final String name;
    public final String tag;

    public SortKey(int group, int order, String name, String tag) {
        this.group = group;
        this.order = order;
        this.name = name;
        this.tag = tag;
    }

    @Override
    public final int compareTo(Object o) {
        SortKey other = (SortKey)o;
        int result = group - other.group;
        // For example, equal groups of 1 with orders 5 and 3 give 2, so this key sorts after the
        // other.
        return result == 0 ? order - other.order : result;
    }
}
