/*
 * Implements StateHolder with no state: an empty map, zero count and revision, and a reset that
 * does nothing.
 */
package app.text.font;

import ui.compose.lambda.StateHolder;

import java.util.Map;

public final class EmptyFontState implements StateHolder {
    @Override
    public final Map getEntries() {
        return collections.Defaults.EMPTY_MAP;
    }

    @Override
    public final int getCount() {
        return 0;
    }

    @Override
    public final int getRevision() {
        return 0;
    }

    @Override
    public final void reset() {
    }
}
