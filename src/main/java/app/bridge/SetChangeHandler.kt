/*
 * Acts as a function-reference object whose invoke branches on kind and always returns Unit. Kind
 * 0 takes a set of subscribed ids and sends each ConfigTracker observer the subset of its items
 * whose ids are in that set. Kind 1 forwards a Throwable to SerializationErrors.report. Any other
 * kind reads the argument as an active flag for a JobOwner. It calls onEnabled when the flag is
 * true; when it is false, it launches an EmitBlock for each stored event and for the pending one,
 * then clears both.
 */
package app.bridge

import a0.ActiveEvent
import gc.Callback
import kotlin.concurrent.withLock
import app.concurrent.CoroutineBuildersKt
import app.concurrent.SerializationErrors
import tb.Collections2
import tb.EmptySetHolder
import u6.SetUtils
import ub.SetBuilder
import app.input.EmitBlock
import app.input.JobOwner

class SetChangeHandler(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val kind: Int
) : kotlin.jvm.internal.u6e6u6d6u6df(arity, flags, owner, boundReceiver, name, signature), Callback {
    override fun invoke(arg: Any?): Any {
        when (kind) {
            0 -> {
                val subscribed = arg as Set<*>
                val tracker = receiver as ConfigTracker
                // The entries are copied while the lock is held, and the sinks run after it is
                // released, so the lock is not held during sink calls.
                tracker.lock.withLock {
                    Collections2.toList(tracker.entries.values)
                }.forEach { item ->
                    val entry = item as ObserverEntry
                    val ids = entry.ids

                    // ids and items are parallel, and item i is delivered when ids[i] is
                    // subscribed. Example: ids [4, 7, 9] with subscribed {7, 9} yields the items
                    // at indexes 1 and 2.
                    val matched = when (ids.size) {
                        0 -> EmptySetHolder.INSTANCE
                        1 -> {
                            // A single id uses the entry's singleItem instead of building a set.
                            if (ids[0] in subscribed) entry.singleItem else EmptySetHolder.INSTANCE
                        }

                        else -> {
                            val builder = SetBuilder<Any?>()

                            for ((index, widgetId) in ids.withIndex()) {
                                if (widgetId in subscribed) {
                                    builder.add(entry.items[index])
                                }
                            }
                            SetUtils.build(builder)
                        }
                    }

                    // A sink is never called with an empty set.
                    if (matched.isNotEmpty()) {
                        entry.sink.accept(matched)
                    }
                }
            }

            1 -> {
                val throwable = arg as Throwable
                (receiver as SerializationErrors).report(throwable)
            }

            else -> {
                val active = arg as Boolean
                val owner = receiver as JobOwner

                val token = owner.state


                if (active) {
                    owner.onEnabled()
                } else {
                    // Events are emitted only while a job exists, but the state and pending value
                    // are cleared in both cases.
                    if (owner.job != null) {
                        val items = token.elements
                        val metadata = token.metadata
                        // Metadata packs eight slot bytes into each Long. Only the words up to
                        // size-2 are scanned, so the final word is never read here.
                        val lastIndex = metadata.size - 2
                        // Walk the occupied slots of the open-addressing set: each metadata byte below 0x80 marks a full slot.
                        if (lastIndex >= 0) {
                            var group = 0
                            while (true) {
                                var word = metadata[group]
                                // The masked value equals the all-high-bits pattern only when
                                // every byte has bit 7 set and bit 0 clear. Such a group holds no
                                // slot below 0x80 and is skipped.
                                if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                    // count is 8 for groups before lastIndex and 7 for lastIndex
                                    // itself. Example: with lastIndex 2, groups 0 and 1 scan 8
                                    // slots each and group 2 scans 7, after which the loop breaks.
                                    val count = 8 - ((group - lastIndex).inv() ushr 31)
                                    for (slot in 0 until count) {
                                        if ((word and 0xffL) < 128L) {
                                            // The slot index is group times 8 plus slot. For
                                            // example, group 1, slot 3 reads elements[11].
                                            val element = items[(group shl 3) + slot] as ActiveEvent
                                            CoroutineBuildersKt.launch(
                                                owner.scope(), null, 0,
                                                EmitBlock(owner, element, null, 0), 3
                                            )
                                        }
                                        // Moves the next slot's byte into the low eight bits.
                                        word = word shr 8
                                    }
                                    if (count != 8) {
                                        break
                                    }
                                }
                                if (group == lastIndex) {
                                    break
                                }
                                group++
                            }
                        }
                        owner.pending?.let {
                            // The pending event is launched with 1 as the EmitBlock's last
                            // argument, while stored events use 0.
                            CoroutineBuildersKt.launch(owner.scope(), null, 0, EmitBlock(owner, it, null, 1), 3)
                        }

                    }
                    token.clear()
                    owner.pending = null
                }
            }
        }
        return Unit
    }
}
