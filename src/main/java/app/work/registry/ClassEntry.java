/*
 * Immutable pair of a class and the Glide Encoder registered for it.
 */
package app.work.registry;

import com.bumptech.glide.load.Encoder;

public final class ClassEntry {
    public final Class clazz;
    public final Encoder loader;

    public ClassEntry(Class clazz, Encoder loader) {
        this.clazz = clazz;
        this.loader = loader;
    }
}
