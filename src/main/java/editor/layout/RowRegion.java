/*
 * Holds one row's column span within a source line, with the line number left mutable while both
 * column bounds stay fixed from construction.
 */
package editor.layout;

public final class RowRegion {
    public int line;
    public final int startColumn;
    public final int endColumn;

    public RowRegion(int line, int startColumn, int endColumn) {
        this.line = line;
        this.startColumn = startColumn;
        this.endColumn = endColumn;
    }

    @Override
    public final String toString() {
        // Prints the columns before the line, for example RowRegion{startColumn=0, endColumn=12,
        // line=3}.
        StringBuilder sb = new StringBuilder("RowRegion{startColumn=");
        sb.append(this.startColumn);
        sb.append(", endColumn=");
        sb.append(this.endColumn);
        sb.append(", line=");
        return sb.append(this.line).append('}').toString();
    }
}
