package app.text.font;

import androidx.compose.foundation.lazy.LazyListState;

/**
 * Holds one LazyListState and nothing else.
 */
public final class FontValueHolder {
    public final LazyListState listState;

    public FontValueHolder(LazyListState listState) {
        this.listState = listState;
    }
}
