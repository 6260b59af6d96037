/*
 * One static map for the whole process; nothing here removes entries.
 */
package app.hook2;

import java.util.HashMap;

/** Drawables built once and shared, by key (the record list's text icons, by label). */
public final class CacheHolder {
    public static final HashMap drawables = new HashMap();
}
