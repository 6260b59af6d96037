package app.work.registry;

import components.Factory;

/**
 * Pairs a class with its factory. Both are fixed at construction.
 */
public final class TypeFactoryPair {
    public final Class clazz;
    public final Factory factory;

    public TypeFactoryPair(Class clazz, Factory factory) {
        this.clazz = clazz;
        this.factory = factory;
    }
}
