/*
 * Holds one FontState created at class load, with an EmptyFontState holder and a context on the
 * default coroutine dispatcher.
 */
package app.text.font;

public abstract class FontDefaults {
    public static final FontState DEFAULT = new FontState(
        null, 0, false, 0f, new EmptyFontState(),
        0f, false, coroutines.CoroutineBuildersKt.createContext(dispatchers.CoroutineDispatchers.DEFAULT),
        com.bumptech.glide.u6e6u6d6u6e2.ۦۖۨ(),
        units.LongPacker.pack(0,0,15),
        collections.ListDefaults.EMPTY, 0,0,0,1,0,0
    );
}
