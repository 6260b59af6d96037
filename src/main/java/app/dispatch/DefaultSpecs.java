/*
 * Gives named aliases for shared corner shapes and one corner size. Each constant just references
 * a ShapeValues field, and SpecResolver passes SPEC_9 to replace selected corners.
 */
package app.dispatch;

import b0.Preconditions;
import h0.CornerShape;
import h0.CornerSize;
import r0.ShapeValues;

public abstract class DefaultSpecs {

    public static final CornerShape SPEC_1 = ShapeValues.CORNER_EXTRA_SMALL;
    public static final CornerShape SPEC_2 = ShapeValues.CORNER_SMALL;
    public static final CornerShape SPEC_3 = ShapeValues.CORNER_MEDIUM;
    public static final CornerShape SPEC_4 = ShapeValues.CORNER_LARGE;
    public static final CornerShape SPEC_5 = ShapeValues.CORNER_EXTRA_LARGE;
    public static final CornerShape SPEC_6 = ShapeValues.CORNER_LARGE_INCREASED;
    public static final CornerShape SPEC_7 = ShapeValues.CORNER_EXTRA_LARGE_INCREASED;
    public static final CornerShape SPEC_8 = ShapeValues.CORNER_EXTRA_EXTRA_LARGE;
    public static final CornerSize SPEC_9 = ShapeValues.CORNER_VALUE_NONE;

    static {
        // When the class loads, the static block checks the percent 100 against the inclusive
        // range [0, 100], so the Preconditions call is not reached.
        float f = 100;
        if (0.0f > f || f > 100.0f) {
            Preconditions.throwIllegalArgument("The percent should be in the range of [0, 100]");
        }
    }
}
