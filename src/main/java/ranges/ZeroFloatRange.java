/*
 * Stands for the float range 0.0..0.0: every instance is equal, hashes alike and prints the same
 * text, and a helper compares two numbers as floats.
 */
package ranges;

public final class ZeroFloatRange {
    @Override
    public final boolean equals(Object other) {
        return other instanceof ZeroFloatRange;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(0.0F)
                + 31 * Float.hashCode(0.0F);
    }

    @Override
    public final String toString() {
        return "0.0..0.0";
    }

    public static boolean lessThanOrEqual(Comparable comparable1, Comparable comparable2) {
        // Both arguments are cast to Number, so a non-numeric argument throws ClassCastException.
        float value1 = ((Number) comparable1).floatValue();
        float value2 = ((Number) comparable2).floatValue();
        return value1 <= value2;
    }
}
