package app.work.registry;

import components.Loader;

/**
 * Pairs a class with its loader. Both are fixed at construction.
 */
public final class ClassEntry {
    public final Class clazz;
    public final Loader loader;

    public ClassEntry(Class clazz, Loader loader) {
        this.clazz = clazz;
        this.loader = loader;
    }
}
