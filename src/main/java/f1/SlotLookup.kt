package f1

import s0.GroupTable

/** A search for a value in a composition's slot table (compose-runtime keeps the table internal), TaskRunner kind 4. */
interface SlotLookup {
    val composition: SlotComposition
}

interface SlotComposition {
    val table: GroupTable
    fun trailingItems(): List<Any?>
}

/** Where the value was found: its group and, unless it is the group's node, its slot. */
class SlotLocation(@JvmField val group: Int, @JvmField val slot: Int?)

class LocationResult(@JvmField val list: List<Any?>)
