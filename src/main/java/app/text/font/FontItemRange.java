package app.text.font;

import java.util.List;

import lazylayout.PrefetchHandle;

public final class FontItemRange {
    public int index;
    public float offset;
    public PrefetchHandle handle;
    public boolean visible;
    public int maxIndex;

    /**
     * When z is true this is the index after the last item, otherwise the index before the first
     * item. items must not be empty.
     */
    public static int adjacentIndex(FontState fontState, boolean z) {
        return z ? ((FontItemInfo) collections.Collections2.last((List) fontState.items)).index + 1 : ((FontItemInfo) collections.Collections2.first((List) fontState.items)).index - 1;
    }
}
