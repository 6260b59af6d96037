/*
 * Holds one shared placeholder fetcher, built entirely from Object.class with a single conversion
 * item. Each instance also has its own pool and atomic cache.
 */
package app.work.registry;

import fetch.PageFetcher;
import fetch.Item;

import transform.Transformer;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import collection.Pool;

public final class ConverterRegistry {
    public static final PageFetcher NO_MATCH;

    static {
        List<Item> conversions = Collections.singletonList(new Item(Object.class, Object.class, Object.class, Collections.EMPTY_LIST, new Transformer(0), null));
        NO_MATCH = new PageFetcher(Object.class, Object.class, Object.class, conversions, null);
    }

    public final Pool pool = new Pool(0);
    /**
     * Holds null until something sets it.
     */
    public final AtomicReference cache = new AtomicReference();
}
