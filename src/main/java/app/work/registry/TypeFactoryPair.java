/*
 * Immutable pair of a class and the Glide DataRewinder.Factory that produces rewinders for it.
 */
package app.work.registry;

import com.bumptech.glide.load.data.DataRewinder;

public final class TypeFactoryPair {
    public final Class clazz;
    public final DataRewinder.Factory factory;

    public TypeFactoryPair(Class clazz, DataRewinder.Factory factory) {
        this.clazz = clazz;
        this.factory = factory;
    }
}
