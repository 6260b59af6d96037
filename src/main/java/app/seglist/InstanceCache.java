/*
 * Hands out one InstanceCache per id string and creates it on the first request. The method is
 * synchronized, so concurrent first calls for an id share one instance.
 */
package app.seglist;

import java.util.WeakHashMap;

public final class InstanceCache {

    /**
     * Keys are weak, so an entry may vanish once its id string is otherwise unreferenced.
     */
    public static final WeakHashMap cache = new WeakHashMap();

    public static synchronized InstanceCache getInstance(String id) {
        InstanceCache result;
        InstanceCache instance = (InstanceCache) cache.get(id);
        if (instance != null) {
            result = instance;
        } else {
            InstanceCache newInstance = new InstanceCache();
            result = newInstance;
            cache.put(id, newInstance);
        }
        return result;
    }

}
