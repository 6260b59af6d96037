package app.text.font;

import androidx.compose.foundation.lazy.LazyListState;

/**
 * Holds one LazyListState and nothing else.
 */
public final class FontValueHolder {
    public final LazyListState pair;

    public FontValueHolder(LazyListState intPairA) {
        this.pair = intPairA;
    }
}
