package app.text.font;

/**
 * Holds one IntPair and nothing else.
 */
public final class FontValueHolder {
    public final IntPair pair;

    public FontValueHolder(IntPair intPairA) {
        this.pair = intPairA;
    }
}
