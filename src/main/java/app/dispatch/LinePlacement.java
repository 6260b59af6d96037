/*
 * Places up to five optional items along one row when invoked with a PlacementScope. A leading
 * item sits at the start offset, a column of three stacked items follows right after it, and a
 * trailing item is pinned to the end minus a margin. Vertical positions either all begin at
 * fixedPosition or are centered within size. Null items are skipped and count as zero width and
 * height.
 */
package app.dispatch;

import ui.compose.lambda.Placeable;
import ui.compose.lambda.PlacementScope;
import gc.Callback;
import sb.Unit;

public final class LinePlacement implements Callback {
    public final int start;
    public final boolean fixed;
    public final int fixedPosition;
    public final Placeable first;
    public final Placeable second;
    public final Placeable third;
    public final Placeable fourth;
    public final int size;
    public final Placeable last;
    public final int end;
    public final int endMargin;

    public LinePlacement(Placeable first, int start, boolean fixed, int fixedPosition, Placeable second,
                         Placeable third, Placeable fourth, int size, Placeable last,
                         int end, int endMargin) {
        this.first = first;
        this.start = start;
        this.fixed = fixed;
        this.fixedPosition = fixedPosition;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.size = size;
        this.last = last;
        this.end = end;
        this.endMargin = endMargin;
    }

    @Override
    public Object invoke(Object object) {
        PlacementScope scope = (PlacementScope)object;
        Placeable placeable = this.first;
        int n = this.start;
        boolean flag = this.fixed;
        int n2 = this.fixedPosition;
        int n3 = this.size;
        // Unless a fixed position is given, items are centered vertically within size
        if (placeable != null) {
            // The factor 1 + 0.0F equals 1, so this rounds half the spare height; size 56 and
            // height 24 give y 16.
            PlacementScope.placeRelative(scope, placeable, n, flag ? n2 : Math.round((1 + 0.0F) * ((n3 - placeable.height) / 2.0F)));
        }
        // The stacked column starts right after the leading item, or at start when there is none.
        n += (placeable == null ? 0 : placeable.width);
        placeable = this.second;
        Placeable top = this.third;
        Placeable bottom = this.fourth;
        // The column is centered as one block. For size 56 with second 20, third 16 and no fourth,
        // this gives 10, so third lands at 10 and second at 26.
        int n4 = flag ? n2 : Math.round((1 + 0.0F) * ((n3 - ((placeable == null ? 0 : placeable.height) + (top == null ? 0 : top.height) + (bottom == null ? 0 : bottom.height))) / 2.0F));
        if (top != null) {
            PlacementScope.placeRelative(scope, top, n, n4);
        }
        n4 += top == null ? 0 : top.height;
        if (placeable != null) {
            PlacementScope.placeRelative(scope, placeable, n, n4);
        }
        n4 += placeable == null ? 0 : placeable.height;
        if (bottom != null) {
            PlacementScope.placeRelative(scope, bottom, n, n4);
        }
        placeable = this.last;
        if (placeable != null) {
            // The trailing x is computed from end alone and does not depend on the items placed
            // before it.
            n = this.end - this.endMargin - placeable.width;
            if (!flag) {
                n2 = Math.round((1 + 0.0F) * ((n3 - placeable.height) / 2.0F));
            }
            PlacementScope.placeRelative(scope, placeable, n, n2);
        }
        return Unit.INSTANCE;
    }
}
