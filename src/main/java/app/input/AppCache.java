/*
 * Holds one shared LoaderCache, created once with a SizeSpec of 14.
 */
package app.input;

import app.cache.LoaderCache;
import app.model.SizeSpec;

public abstract class AppCache {
    public static final LoaderCache CACHE = new LoaderCache(new SizeSpec(14));
}
