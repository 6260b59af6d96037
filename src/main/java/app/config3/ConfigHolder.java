/*
 * Exposes one static ComposerStateCache shared by every user of this class.
 */
package app.config3;

import ui.dispatch.ComposerStateCache;

public final class ConfigHolder implements ConfigMarker {
    public static final ComposerStateCache cache = new ComposerStateCache(12);
}
