/*
 * A static forwarder to GroupCursor.pathTo, callable from Java without an instance.
 */
package sf

import s0.GroupCursor

object LocationPath {
    @JvmStatic
    fun build(reader: GroupCursor, group: Int, slot: Int?): ArrayList<Any?> = reader.pathTo(group, slot)
}
