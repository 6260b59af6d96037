/*
 * GroupTable gives the group count and opens a GroupCursor over the raw group ints and slots.
 * GroupIndex finds a group's first slot from those ints.
 */
package s0

/** compose-runtime's slot table (internal there) with the members TaskRunner kind 4 reads. */
interface GroupTable {
    val groupCount: Int
    fun openCursor(): GroupCursor
}

/** A reader of the table: 5 ints per group in [groups], the slots after them. */
interface GroupCursor {
    val groups: IntArray
    val size: Int
    val slotCount: Int
    fun isNode(group: Int): Boolean
    fun node(group: Int): Any?
    fun slotAt(group: Int, slot: Int): Any?
    /** The location path from the root down to [group] and [slot]. */
    fun pathTo(group: Int, slot: Int?): ArrayList<Any?>
    fun close()
}

object GroupIndex {
    /** The first slot of [group]: its slot anchor plus one slot for each of its node, object key and aux bits. */
    @JvmStatic
    fun slotStart(groups: IntArray, group: Int): Int = groups[group * 5 + 4] + Integer.bitCount(groups[group * 5 + 1] shr 28)
}

/** A holder that stands for the value it wraps. */
interface WeakRefHolder {
    val target: Any?
}
