/*
 * Wraps one LinkedHashMap that callers fill with different value shapes: CacheEntry objects keyed
 * by SetKey, per-id TreeMaps of SlotEntry ordered by slot, or typed values keyed by String. The
 * constructor's kind only chooses iteration order, and kind 3 reorders entries on each access.
 * newPool wraps this same map in a CacheBucket.
 */
package app.bridge

import j9.Preconditions
import m6.CacheBucket
import n5.SlotEntry
import app.jobs2.CacheEntry
import tb.Collections2
import u6.SetKey
import java.util.TreeMap

/**
 * Map-backed store shared by several builders; kind 3 keeps its entries in access order.
 */
class ResourceCache(kind: Int) {

    @JvmField
    val map: LinkedHashMap<Any?, Any?> =
        when (kind) {
            1 -> LinkedHashMap()
            2 -> LinkedHashMap()
            // Access order: each get or put moves its key to the end, so iteration runs from least
            // to most recently used.
            3 -> LinkedHashMap(0, 0.75f, true)
            else -> LinkedHashMap()
        }

    fun putAll(other: HashMap<*, *>) {
        for ((key, value) in other) {
            // Each value goes through putValue's type check. A key that is not a String fails this
            // cast, and an unsupported value goes to Preconditions.fail instead of being stored.
            putValue(value, key as String)
        }
    }

    fun remove(key: SetKey): CacheEntry? {
        return map.remove(key) as CacheEntry?
    }

    fun getOrCreate(key: SetKey): CacheEntry {

        // An absent key, or one mapped to null, gets a new CacheEntry stored before it is
        // returned. A stored value of another type makes the cast throw.
        return (map[key] ?: run {
            val entry = CacheEntry(key)
            map[key] = entry
            entry
        }) as CacheEntry
    }

    fun removeMatching(name: String): List<*> {
        // Every key must be a SetKey or the cast throws. Matches are collected first and removed
        // in a second pass, because removing while iterating map.entries would throw
        // ConcurrentModificationException.
        val matching = map.entries
            .filter { (key, _) ->
                val setKey = key as SetKey
                setKey.name == name
            }
        matching.forEach { (setKey, _) ->

            map.remove(setKey)
        }

        // Returns the removed values in their former map order. The keys are distinct, so
        // associate drops nothing.
        return Collections2.toList(matching.associate { it.toPair() }.values)
    }

    fun newPool(): CacheBucket {
        val pool = CacheBucket(map)
        com.bumptech.glide.u6e5u6e1u6ecu6e5.`ۦۗۘ`(pool)
        return pool

    }

    fun add(entry: SlotEntry) {
        val key = entry.id
        val order = entry.slot

        // Each id maps to a TreeMap keyed by slot and created on first use, so an id's entries
        // read back sorted by slot.
        val setKey = map[key] as TreeMap<Int, SlotEntry>? ?: TreeMap<Int, SlotEntry>().also {
            map[key] = it
        }


        if (setKey.containsKey(order)) {

            java.util.Objects.toString(setKey[order])
            entry.toString()
        }


        // A later entry with the same id and slot replaces the earlier one.
        setKey[order] = entry
    }

    // Primitive arrays are stored boxed; any type outside the supported set is rejected.
    fun putValue(value: Any?, key: String) {
        var storeValue: Any?

        val type = value?.javaClass?.kotlin
        storeValue =
            when (type) {
                // Null, boxed scalars, String and the matching object arrays are stored unchanged.
                // Char, Short, lists and any other class fall through to else.
                null,
                Boolean::class,
                Byte::class,
                Int::class,
                Long::class,
                Float::class,
                Double::class,
                String::class,
                Array<Boolean>::class,
                Array<Byte>::class,
                Array<Int>::class,
                Array<Long>::class,
                Array<Float>::class,
                Array<Double>::class,
                Array<String>::class -> {

                    value
                }

                // Primitive arrays are boxed element by element. For example, an IntArray of 1, 2
                // is stored as an Array<Int> of 1, 2.
                BooleanArray::class -> {
                    (value as BooleanArray).toTypedArray()
                }

                ByteArray::class -> {
                    (value as ByteArray).toTypedArray()
                }

                IntArray::class -> {
                    (value as IntArray).toTypedArray()
                }

                LongArray::class -> {
                    (value as LongArray).toTypedArray()
                }

                FloatArray::class -> {
                    (value as FloatArray).toTypedArray()
                }

                DoubleArray::class -> {
                    (value as DoubleArray).toTypedArray()
                }

                else -> {
                    Preconditions.fail("Key ", key, " has invalid type ", type)
                    return
                }
            }
        map[key] = storeValue
    }
}
