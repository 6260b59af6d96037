/*
 * Wraps one source object and picks its iterator by type: 0 builds a SwitchIterator over this
 * wrapper, 1 returns the source itself as the iterator, 2 walks a String, and 3 asks an Iterable
 * for a fresh iterator.
 */
package app.iter

import android.view.ViewGroup
import nc.IterableSource
import oc.StringIterator

class SwitchIterable(@JvmField val type: Int, @JvmField val source: Any?) : IterableSource {

    // The type decides how the source is turned into an iterator.
    @Suppress("UNCHECKED_CAST")
    override fun iterator(): Iterator<Any?> {
        return when (type) {
            0 -> SwitchIterator(this)
            1 -> source as Iterator<Any?>
            2 -> StringIterator(source as String)
            3 -> (source as Iterable<Any?>).iterator()
            else -> kotlin.jvm.internal.u6e6u6d6u6e8(7, source as ViewGroup)
        }
    }
}
