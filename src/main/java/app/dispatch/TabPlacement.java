/*
 * Places the parts of a measured row once its width and height are known. The background and top
 * divider go to the origin, and the indicator sits indicatorOffset above the bottom edge. The
 * bottom divider is flush with the bottom edge, and an optional padding item is placed only when
 * paddingParams is present.
 */
package app.dispatch;

import c0.Insets;
import ui.compose.lambda.MeasureScope;
import ui.compose.lambda.Placeable;
import ui.compose.lambda.PlacementScope;
import gc.Callback;
import j5.PaddingParams;
import sb.Unit;

public final class TabPlacement implements Callback {

    public final Insets arrangement;

    public final Placeable background;
    public final int height;

    public final Placeable indicator;
    public final int indicatorOffset;

    public final Integer paddingBottom;

    public final Placeable paddingItem;

    public final PaddingParams paddingParams;

    public final Placeable topDivider;

    public final Placeable bottomDivider;

    public final MeasureScope measureScope;
    public final int width;

    public TabPlacement(Placeable background, Placeable topDivider, Placeable indicator, int width, Insets arrangement, MeasureScope measureScope, int height, int indicatorOffset, Placeable bottomDivider, PaddingParams paddingParams, Placeable paddingItem, Integer paddingBottom) {
        this.background = background;
        this.topDivider = topDivider;
        this.indicator = indicator;
        this.width = width;
        this.arrangement = arrangement;
        this.measureScope = measureScope;
        this.height = height;
        this.indicatorOffset = indicatorOffset;
        this.bottomDivider = bottomDivider;
        this.paddingParams = paddingParams;
        this.paddingItem = paddingItem;
        this.paddingBottom = paddingBottom;
    }

    @Override
    public Object invoke(Object object) {
        PlacementScope scope = (PlacementScope)object;
        PlacementScope.place(scope, this.background, 0, 0);
        PlacementScope.place(scope, this.topDivider, 0, 0);
        Placeable placeable = this.indicator;
        int n = this.width;
        // Both insets are resolved for the scope's layout direction, so left and right follow that
        // direction.
        int n2 = this.arrangement.getLeft(this.measureScope, this.measureScope.getLayoutDirection());
        int n3 = this.arrangement.getRight(this.measureScope, this.measureScope.getLayoutDirection());
        // Center the indicator between the left and right insets
        PlacementScope.place(scope, placeable, (n - placeable.width + n2 - n3) / 2, this.height - this.indicatorOffset);
        placeable = this.bottomDivider;
        PlacementScope.place(scope, placeable, 0, this.height - placeable.height);
        PaddingParams params = this.paddingParams;
        // paddingBottom must be non-null whenever paddingParams is set, because the getClass()
        // call throws NullPointerException on null before placement.
        if (params != null) {
            n = params.offset;
            Integer bottom = this.paddingBottom;
            bottom.getClass();
            PlacementScope.place(scope, this.paddingItem, n, this.height - bottom.intValue());
        }
        return Unit.INSTANCE;
    }
}
