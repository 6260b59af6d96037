/*
 * Turns a shape token ordinal into a concrete Shape by reading the current Specs from the composer
 * under SPECS_KEY. Most tokens return a Specs field directly. Some derive a variant by copying a
 * corner shape with selected corners set to DefaultSpecs.SPEC_9, and two return fixed preset
 * shapes.
 */
package app.dispatch;

import h0.CornerShape;
import h0.PresetShapes;
import kotlinx.serialization.json.MergedLambda;
import n1.BlendModes;
import n1.Shape;
import oc.SerializationErrors;
import s0.Composer;
import s0.Holder;
import w.EnumOrdinals;

public abstract class SpecResolver {
    public static final Holder SPECS_KEY;

    static {
        MergedLambda factory = new MergedLambda(16);
        // resolve passes this key to composer.consume, and whatever comes back is cast to Specs.
        SPECS_KEY = new Holder(factory);
    }

    // Maps the token ordinal to a shape from the current specs
    public static final Shape resolve(int n, Composer composer) {
        Specs specs = (Specs)composer.consume(SPECS_KEY);
        // Ordinals outside 0 to 14 match no case and reach SerializationErrors.unreachable().
        switch (EnumOrdinals.ordinal(n)) {
            case 0:
                return specs.extraExtraLarge;
            case 1:
                return specs.extraLarge;
            case 2:
                return specs.extraLargeIncreased;
            case 3:
                return withDefaultSpec(specs.extraLarge);
            case 4:
                return specs.extraSmall;
            case 5:
                return withDefaultSpec(specs.extraSmall);
            case 6:
                return PresetShapes.DEFAULT;
            case 7:
                return specs.large;
            case 8:
                return CornerShape.copy(specs.large, DefaultSpecs.SPEC_9, null, null, DefaultSpecs.SPEC_9, 6);
            case 9:
                return specs.largeIncreased;
            case 10:
                return CornerShape.copy(specs.large, null, DefaultSpecs.SPEC_9, DefaultSpecs.SPEC_9, null, 9);
            case 11:
                return withDefaultSpec(specs.large);
            case 12:
                return specs.medium;
            case 13:
                return BlendModes.DEFAULT_SHAPE;
            case 14:
                return specs.small;
        }
        SerializationErrors.unreachable();
        return null;
    }

    public static CornerShape withDefaultSpec(CornerShape shape) {
        // The trailing mask 3 has the bits of the two null arguments set, while the last two
        // corners are given SPEC_9. Masks 6 and 9 in cases 8 and 10 likewise mark their null
        // positions.
        return CornerShape.copy(shape, null, null, DefaultSpecs.SPEC_9, DefaultSpecs.SPEC_9, 3);
    }
}
