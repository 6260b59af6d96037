/*
 * Supplies several orderings through one Comparator chosen by kind; each branch casts both
 * arguments to the type it expects. Byte arrays are compared for any kind other than the six
 * constants.
 */
package app.util

import app.text.font.OrderedEntry
import base.KeyValuePair
import java.util.Comparator
import prefetch.PrefetchEvent
import sizing.SizedItem

/**
 * Comparator for several element types; [kind] selects which ordering is used.
 * Any kind not listed below compares byte arrays.
 */
class KeyComparator(@JvmField val kind: Int) : Comparator<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun compare(a: Any?, b: Any?): Int {
        return when (kind) {
            // Lower z-index first; nodes on the same z-index are ordered by placeOrder().
            KIND_RENDER_LAYER_ORDER -> {
                val x = a as LayoutNode; val y = b as LayoutNode
                val zx = x.measureContext.session.zIndex
                val zy = y.measureContext.session.zIndex
                if (zx == zy) x.placeOrder().compareTo(y.placeOrder()) else zx.compareTo(zy)
            }
            // b is compared to a, so higher priority sorts first.
            KIND_PRIORITY_DESC -> {
                val x = a as PrefetchEvent
                (b as PrefetchEvent).priority.compareTo(x.priority)
            }
            KIND_ENTRY_ORDER -> (a as OrderedEntry).order.compareTo((b as OrderedEntry).order)
            // Sorts ranges by value minus key, shortest first: a pair with key 2 and value 7 has
            // length 5.
            KIND_RANGE_LENGTH_ASC -> {
                val la = (a as KeyValuePair<Int, Int>).value - a.key
                val lb = b.let { (it as KeyValuePair<Int, Int>).value - it.key }
                la - lb
            }
            KIND_LENGTH_DESC -> {
                val s = a as CharSequence
                (b as CharSequence).length - s.length
            }
            KIND_SIZE_ASC -> (a as SizedItem).size.compareTo((b as SizedItem).size)
            else -> {
                // Shorter arrays come first; equal lengths compare the first differing byte as
                // signed, so [1, 2] against [1, 5] gives -3.
                val x = a as ByteArray; val y = b as ByteArray
                if (x.size == y.size) { for (i in x.indices) { if (x[i] != y[i]) return x[i] - y[i] }; 0 }
                else x.size - y.size
            }
        }
    }

    companion object {
        const val KIND_RENDER_LAYER_ORDER = 0
        const val KIND_PRIORITY_DESC = 1
        const val KIND_ENTRY_ORDER = 2
        const val KIND_RANGE_LENGTH_ASC = 3
        const val KIND_LENGTH_DESC = 4
        const val KIND_SIZE_ASC = 5
    }
}
