/*
 * Implements MeasurePolicy by holding the IntPair passed to its constructor.
 */
package app.text.font;

public final class StateWrapper implements geometry.MeasurePolicy {
    public final IntPair pair;

    public StateWrapper(IntPair intPairB) {
        this.pair = intPairB;
    }
}
