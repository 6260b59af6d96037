/*
 * Groups the inputs of one measurement into a single value: a measurable, two font references,
 * leading and trailing composable lambdas, a weight, insets and display options. Its final fields
 * are set only by the constructor.
 */
package app.dispatch;

import ui.dispatch.ComposableLambda;
import c0.Insets;
import g1.Measurable;
import o2.FontFamilyRef;

public final class MeasureParams {

    public final Insets arrangement;

    public final Measurable measurable;

    public final DisplayOptions options;

    public final FontFamilyRef primaryFont;

    public final FontFamilyRef secondaryFont;

    public final ComposableLambda leading;

    public final ComposableLambda trailing;

    public final float weight;

    /**
     * The argument order differs from the field order, since arrangement and options come last,
     * after weight.
     */
    public MeasureParams(Measurable measurable, FontFamilyRef primaryFont, FontFamilyRef secondaryFont, ComposableLambda leading, ComposableLambda trailing, float weight, Insets arrangement, DisplayOptions options) {
        this.measurable = measurable;
        this.primaryFont = primaryFont;
        this.secondaryFont = secondaryFont;
        this.leading = leading;
        this.trailing = trailing;
        this.weight = weight;
        this.arrangement = arrangement;
        this.options = options;
    }
}
