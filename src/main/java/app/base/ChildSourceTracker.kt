/*
 * Keeps one untyped store whose shape the constructor picks: a ScrollState for scroll source
 * handles, a list of SourceEntry records, or a bounded event queue. Each method casts store to the
 * shape it uses, so calling a method that does not match the constructor throws
 * ClassCastException. findSource walks a ChildSourceInfo tree depth first and records the matching
 * path on the way back out.
 */
package app.base

import f1.SourceEntry
import g7.ScrollSourceHandle
import g7.ScrollState
import g7.SourceFactory
import g7.SourceHandle
import g7.SourceOwner
import oc.SerializationErrors
import s0.ChildSourceInfo
import s0.NoValue
import s0.SourceKey
import w7.ConfigStore
import java.util.ArrayDeque

abstract class ChildSourceTracker : SourceFactory {

    @JvmField
    val store: Any

    constructor(state: ScrollState) {
        store = state
    }

    // Kind 1 keeps a list of SourceEntry records; any other kind keeps a queue of at most 20 events.
    constructor(kind: Int) {
        store = when (kind) {
            1 -> ArrayList<Any?>()
            else -> {
                @Suppress("UNUSED_VARIABLE")
                val chars: CharArray = ConfigStore.charTable
                ArrayDeque<QueuedEvent>(20)
            }
        }
    }

    fun enqueue(event: QueuedEvent) {
        @Suppress("UNCHECKED_CAST")
        val queue = store as ArrayDeque<QueuedEvent>
        // A full queue drops the new event silently instead of evicting an older one.
        if (queue.size < 20) {
            queue.offer(event)
        }
    }

    fun addMissing(type: Int, value: Any?, info: ChildSourceInfo?, extra: Any?) {
        // Any real value is ignored, and extra never reaches the entry.
        if (value != NoValue.INSTANCE) return
        addEntry(type, info, null)
    }

    fun findSource(type: Int, info: ChildSourceInfo, target: Any?): Boolean {
        // A node with no children counts as a match and records the caller's type with a null
        // target.
        val members = info.children ?: return addEntry(type, info, null).let { true }

        for (i in members) {
            if (i is SourceKey) {
                if (i != target) continue

                addEntry(0, info, i)
                return true
            }

            if (i !is ChildSourceInfo) {
                SerializationErrors.report(i, "Unexpected child source info ")
                return false
            }

            // Entries are added after the recursive hit returns, so the list runs innermost first:
            // for A holding B holding key K, it gets (0,B,K) and then (0,A,B).
            if (findSource(type, i, target)) {
                addEntry(0, info, i)
                return true
            }
        }

        return false
    }

    fun addEntry(type: Int, info: ChildSourceInfo?, target: Any?) {
        // The entry keeps the type together with the info and target.
        val entry = SourceEntry(type, info, target)
        @Suppress("UNCHECKED_CAST")
        val entries = store as ArrayList<Any?>
        entries.add(entry)
    }

    override fun createSource(parent: SourceOwner): SourceHandle {
        return ScrollSourceHandle(2, store as ScrollState)
    }
}
