/*
 * Packs ten numbered deferred actions, plus a default one, into a single Function0, choosing the
 * action by an integer tag and reading its inputs from three untyped slots. A caller builds the
 * object with the arguments its branch expects and later calls invoke, which casts each slot to
 * the branch's types and runs that branch. The branches cover a tagged counter decrement, text and
 * selection state updates, network callback cleanup, composer state swapping, trace list assembly
 * and resuming pending in-view requests.
 */
package ui.dispatch

import ui.dispatch.u6e5u6e1u6ecu6e5
import ui.dispatch.u6e6u6d6u6eb
import ui.dispatch.u6e6u6d6u6ec
import android.net.ConnectivityManager
import app.text.font.u6e6u6d7u6e4
import app.util.u6e6u6d8u6df
import f0.O
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import app.config.u6e6u6d8u6e0
import app.config.u6e6u6d9u6eb
import s0.u6e6u6d7u6db
import s0.u6e6u6d8u6e6
import s0.u6e6u6dau6dc
import s0.u6e6u6dau6e5
import t0.u6e6u6d7u6d8
import app.loader.u6e6u6d9u6d6

class DispatchLambda : Function0<Any?> {
    /**
     * Selects the branch of invoke; any value outside 0..9 falls to the else branch.
     */
    @JvmField
    val tag: Int
    /**
     * The three slots carry no type, so pairing a tag with arguments of other types fails with
     * ClassCastException inside invoke, not at construction.
     */
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?
    @JvmField
    val third: Any?

    constructor(first: Any?, second: Any?, third: Any?, tag: Int) {
        this.tag = tag
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Fixes the tag at 8 so invoke runs the branch that swaps the composer's change list and
     * reader; index is not stored.
     */
    constructor(composer: s0.u6e6u6d6u6dc, ref: t0.u6e6u6d6u6eb, modifier: u6e6u6dau6e5, index: u6e6u6d8u6e6) {
        tag = 8
        first = composer
        second = ref
        third = modifier
    }

    override fun invoke(): Any? {
        return when (tag) {
            0 -> {
                // first is the owner, second the holder whose field is read as an AtomicInteger,
                // third the id to compare against.
                val owner = first as u6e6u6d6u6ec
                val holder = second as u6e5u6e1u6ecu6e5
                val expected = third as Ref.IntRef
                owner.`ۦۖ۫`()
                val counter: AtomicInteger = holder.`ۦۖۚ` as u6e6u6d6u6eb
                val id = expected.element
                var current: Int
                // decrement only while the id stored in bits 27..30 still matches
                do {
                    current = counter.get()
                } while (!counter.compareAndSet(current, if (((current ushr 27) and 0xf) == id) current - 1 else current))
                Unit
            }
            1 -> {
                val lazyValue = first as u6e6u6d7u6db
                val owner = second as u6e6u6d7u6e4
                val arg = third as e0.u6e6u6d6u6ec
                // Reads the lazy value before building the pair, and the branch returns whatever
                // e0.u6e6u6d6u6e4 returns.
                val value = lazyValue.value as e0.u6e6u6d6u6e1
                val pair = c7.u6e6u6d6u6d8((owner.`ۦۖۢ`.`ۦۖۢ` as O).value as lc.u6e5u6e1u6ecu6e5, value)
                e0.u6e6u6d6u6e4(owner, value, arg, pair)
            }
            2 -> {
                val node = first as g0.u6e6u6d6u6ec
                val rect = g0.u6e6u6d6u6ec.`ۦۙۚ`(node, second as u6e6u6d8u6df, third as de.u6e5u6e1u6ecu6e5)
                // Stays null when no rect is computed, so the branch then returns null.
                var result: m1.u6e6u6d6u6ec? = null
                if (rect != null) {
                    val responder = node.`ۦۗۢ`
                    // Reports the message when the z2 check on the responder's field against 0L
                    // holds, then still goes on to compute the result.
                    if (z2.u6e6u6d6u6e5.`ۦۖ۫`(responder.`ۦۗۛ`, 0L)) {
                        b0.u6e6u6d6u6eb.`ۦۖ۬`("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    // toggles the sign bit of both packed 32-bit halves
                    result = rect.`ۦۖۢ`(responder.`ۦۚ۬`(rect, responder.`ۦۗۛ`, 0L) xor -0x7fffffff80000000L)
                }
                result
            }
            3 -> {
                val holder = first as me.u6e6u6d6u6eb
                val text = second as String
                val selection = third as u6e6u6d8u6e0
                // Sets the text and this selection slot and clears the other slot, so only one of
                // the two selection fields holds a value after this branch.
                holder.`ۦۖۡ`.value = text
                holder.`ۦۖ۠`.value = selection
                holder.`ۦۖۢ`.value = null
                Unit
            }
            4 -> {
                val callback = first as Function2<Any?, Any?, Any?>
                val holder = second as me.u6e6u6d6u6eb
                val selection = third as u6e6u6d9u6eb
                // Hands the callback the holder's current text and the selection passed in, not
                // the one stored in the holder.
                callback.invoke(holder.`ۦۖۡ`.value as String?, selection)
                Unit
            }
            5 -> {
                val holder = first as me.u6e6u6d6u6eb
                val text = second as String
                val selection = third as u6e6u6d9u6eb
                // Mirrors tag 3 with the slots swapped: this selection type goes into the second
                // slot and the first is cleared.
                holder.`ۦۖۡ`.value = text
                holder.`ۦۖۢ`.value = selection
                holder.`ۦۖ۠`.value = null
                Unit
            }
            6 -> {
                val callback = first as Function2<Any?, Any?, Any?>
                val holder = second as me.u6e6u6d6u6eb
                val selection = third as u6e6u6d8u6e0
                callback.invoke(holder.`ۦۖۡ`.value as String?, selection)
                Unit
            }
            7 -> {
                val registered = first as Ref.BooleanRef
                val manager = second as ConnectivityManager
                val networkCallback = third as p7.u6e6u6d6u6d9
                // Unregistering only when the flag is set keeps this branch from unregistering a
                // callback that was never recorded as registered.
                if (registered.element) {
                    // logger and tag lookups remain without a log call
                    m6.u6e6u6d6u6e1.`ۦۖۨ`()
                    q6.u6e6u6d6u6e6.`ۦۖ۫`
                    manager.unregisterNetworkCallback(networkCallback)
                }
                Unit
            }
            8 -> {
                val composer = first as s0.u6e6u6d6u6dc
                val ref = second as t0.u6e6u6d6u6eb
                val modifier = third as u6e6u6dau6e5
                // swaps in the given change list and reader, restoring them on the way out
                val writer = composer.`ۦۘ۬`
                val savedChanges = writer.`ۦۖۨ`
                // Each saved value is restored in a finally block in reverse order of saving, so
                // the writer and composer get their prior state back while the exception
                // propagates to the caller.
                try {
                    writer.`ۦۖۨ` = ref
                    val savedReader = composer.`ۦۗۚ`
                    val savedOverrides = composer.`ۦۖۙ`
                    val savedVirtualOverrides = composer.`ۦۗۤ`
                    // Both override fields are nulled for the duration and restored with the
                    // reader.
                    composer.`ۦۖۙ` = null
                    composer.`ۦۗۤ` = null
                    try {
                        composer.`ۦۗۚ` = modifier
                        val savedImplicit = writer.`ۦۖۢ`
                        try {
                            writer.`ۦۖۢ` = false
                            // always fails with a NullPointerException
                            throw NullPointerException()
                        } finally {
                            writer.`ۦۖۢ` = savedImplicit
                        }
                    } finally {
                        composer.`ۦۗۚ` = savedReader
                        composer.`ۦۖۙ` = savedOverrides
                        composer.`ۦۗۤ` = savedVirtualOverrides
                    }
                } finally {
                    writer.`ۦۖۨ` = savedChanges
                }
            }
            9 -> {
                val anchor = first as s0.u6e6u6d6u6eb?
                val reader = second as u6e6u6dau6dc
                val parentTrace = third as u6e6u6d7u6d8
                if (anchor != null) {
                    // Repositions the reader relative to the anchor before the list is built, so
                    // the list starts from that position.
                    reader.`ۦۖ۫`(reader.`ۦۖ۬`(anchor) - reader.`ۦۗ۫`)
                }
                val list = sf.u6e6u6d6u6da.`ۦۖۦ`(reader, null, reader.`ۦۗ۫`, null)
                val frame = tb.u6e6u6d6u6e5.`ۦۚۥ`(list) as f1.u6e6u6d6u6e8?
                val offset: Int? = if (frame != null) {
                    frame.`ۦۖۨ`
                } else {
                    null
                }
                var list1 = parentTrace.`ۥۡ۬ۥ`(offset)
                // When an offset exists, the element returned by tb.u6e6u6d6u6e5.`ۦۙۚ` is rebuilt
                // as a new entry that keeps its value and carries the offset, ahead of the
                // remainder from `ۦۙۖ`.
                if (offset != null && !list1.isEmpty()) {
                    val head = tb.u6e6u6d6u6e5.`ۦۙۚ`(list1) as f1.u6e6u6d6u6e8
                    val rest = tb.u6e6u6d6u6e5.`ۦۙۖ`(list1)
                    val headValue = head.`ۦۖ۫`
                    list1 = tb.u6e6u6d6u6e5.`ۦۚۨ`(Collections.singletonList(f1.u6e6u6d6u6e8(headValue, null, offset)), rest)
                }
                // The result joins the reader's list with the adjusted parent trace.
                f1.u6e6u6d6u6eb(tb.u6e6u6d6u6e5.`ۦۚۨ`(list, list1))
            }
            else -> {
                val node = first as z.u6e6u6d6u6e7
                val holder = second as u6e6u6d9u6d6
                val target = third as z.u6e6u6d6u6ec
                val requests = node.O
                // resumes pending requests from the end while each one is already in view
                while (true) {
                    val vector = requests.`ۦۖ۫`
                    var size = vector.`ۦۖۚ`
                    var inView = true
                    // An empty vector ends the loop with no request resumed.
                    if (size == 0) {
                        break
                    }
                    if (size == 0) {
                        j9.u6e6u6d7u6e7.`ۦۖۜ`("MutableVector is empty.")
                        return null
                    }
                    size--
                    val rect = (vector.`ۦۖۤ`[size] as z.u6e6u6d6u6e0).`ۦۖ۫`.invoke() as m1.u6e6u6d6u6ec?
                    if (rect != null) {
                        // A request with no rect keeps inView true and is resumed.
                        inView = z.u6e6u6d6u6e7.`ۦۙۗ`(node, rect, 0L, 0L, 3)
                    }
                    if (!inView) {
                        break
                    }
                    val current = requests.`ۦۖ۫`
                    (current.`ۦۖۥ`(current.`ۦۖۚ` - 1) as z.u6e6u6d6u6e0).`ۦۖۨ`.resumeWith(Result.success(Unit))
                }
                // The flag is cleared only when the node's own rect is non-null and in view.
                if (node.`ۦۗۦ`) {
                    val rect = node.`ۦۗۥ`.invoke() as m1.u6e6u6d6u6ec?
                    if (rect != null && z.u6e6u6d6u6e7.`ۦۙۗ`(node, rect, 0L, 0L, 3)) {
                        node.`ۦۗۦ` = false
                    }
                }
                // Runs after the loop, so the holder field is updated whether or not any request
                // was resumed.
                holder.`ۦۖۢ` = z.u6e6u6d6u6e7.`ۦۙۚ`(node, target, 0L)
                Unit
            }
        }
    }
}
