/*
 * Packs many small deferred actions into one zero-argument function. The primary constructor only
 * stores two values and a kind, and each call to invoke casts them to the types that kind expects
 * and runs that action again. Some kinds change shared state, such as a back stack, network
 * listener registration, constraint listeners or a node's outline, and return Unit. Others build
 * and return a value such as a serializer descriptor, a regex match or a slot-search result.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package app.hook.dispatch

import android.net.ConnectivityManager
import android.util.Log

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.node.findNearestAncestor
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.work.Logger
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.utils.forId

import ui.compose.lambda.ThreadPool

import app.config.ui.ConfigListDialog
import app.config.ui.HookModeAdapter

import f0.ResultHolder

import java.util.ArrayList
import java.util.Objects
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import java.util.function.Consumer

import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNamingStrategy
import kotlinx.serialization.json.internal.deserializationNamesMap

import me.galriZo.feature.config.ui.ConfigActivity

import app.config.ConfigItem

import s0.WeakRefHolder
import s0.GroupIndex
import s0.GroupCursor
import s0.GroupTable

import t.ScatterMap

import app.navigation.Entry

/**
 * kind 값에 따라 캡처한 두 값(first, second)으로 서로 다른 작업을 수행한다.
 */
class TaskRunner(@JvmField val first: Any?, @JvmField val kind: Int, @JvmField val second: Any?) : () -> Any? {

    /**
     * Builds a kind 0 runner. Entry and navigator are accepted but not stored, so only the state
     * holder and the fragment reach invoke.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        entry: Entry?,
        state: y4.EntryStateHolder?,
        navigator: DispatcherHolder?,
        fragment: Fragment?
    ) : this(state, 0, fragment)

    /**
     * Builds a kind 19 runner that trims the state's back stack at entry; flag is not stored.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(state: y4.EntryStateHolder?, entry: Entry?, flag: Boolean) : this(state, 19, entry)

    @Suppress("UNCHECKED_CAST")
    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    override fun invoke(): Any? {
        // If first or second does not match the type its kind expects, the cast throws
        // ClassCastException.
        return when (kind) {
            0 -> {
                val state = first as y4.EntryStateHolder
                val fragment = second as Fragment
                for (entry in state.inProgress.value) {
                    if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                        Objects.toString(entry)
                        Objects.toString(fragment)
                    }
                    // Each entry currently in progress is marked complete, in list order; an empty
                    // list does nothing.
                    state.markComplete(entry)
                }
                Unit
            }
            1 -> {
                val activity = first as ConfigActivity
                val configItem = second as ConfigItem
                activity.handleConfigClick(configItem, false)
                Unit
            }
            2 -> {
                // Returns a new adapter for the dialog's current mode, whose callback is a kind 6
                // SwitchLambda holding the handler and the dialog.
                val dialog = first as ConfigListDialog
                val handler = second as (Any?) -> Any?
                HookModeAdapter(dialog.mode, app.backup.SwitchLambda(handler, 6, dialog))
            }
            3 -> {
                val source = first as d1.SourceNode
                val target = second as d1.TargetNode
                ResultHolder(source, emptyMap<Any?, Any?>(), target)
            }
            4 -> {
                val lookup = first as f1.SlotLookup
                val target = second
                // Scans the groups of the composition's table in order. For each group it checks
                // the group's node first and then each of its slots, and a match is either target
                // itself or a WeakRefHolder whose target is it. The first match ends the search: a
                // node match records a null slot, and a slot match records the slot index.
                val composition = lookup.composition
                val table: GroupTable = composition.table
                val cursor: GroupCursor = table.openCursor()
                var location: f1.SlotLocation? = null
                try {
                    var group = 0
                    search@ while (group < table.groupCount) {
                        if (cursor.isNode(group)) {
                            val node = cursor.node(group)
                            if (node === target || (node as? WeakRefHolder)?.target === target) {
                                location = f1.SlotLocation(group, null)
                                break@search
                            }
                        }
                        val groups = cursor.groups
                        // Each group takes five ints in groups, and offset 4 of the next group's
                        // record is read as that group's slot start. The last group's slots end at
                        // cursor.slotCount instead. Example: start 10 and next start 13 give a
                        // count of 3, so slots 0 to 2 are checked.
                        val start = GroupIndex.slotStart(groups, group)
                        val next = group + 1
                        // 다음 그룹의 슬롯 시작 위치까지가 이 그룹의 슬롯이다
                        val count = (if (next < cursor.size) groups[next * 5 + 4] else cursor.slotCount) - start
                        for (slot in 0 until count) {
                            val value = cursor.slotAt(group, slot)
                            if (value === target || (value as? WeakRefHolder)?.target === target) {
                                location = f1.SlotLocation(group, slot)
                                break@search
                            }
                        }
                        group = next
                    }
                } finally {
                    cursor.close()
                }
                val list = if (location != null) {
                    // A second cursor builds the path to the found group and slot and is closed in
                    // finally, as the first is. The composition's trailing items are appended
                    // after the path, and with no match the result wraps an empty list.
                    val reader: GroupCursor = table.openCursor()
                    val path: ArrayList<*> = try {
                        sf.LocationPath.build(reader, location.group, location.slot)
                    } finally {
                        reader.close()
                    }
                    path + composition.trailingItems()
                } else {
                    emptyList<Any?>()
                }
                f1.LocationResult(list)
            }
            5 -> (second as SealedClassSerializer<*>).descriptor
            6 -> (first as KSerializer<*>).descriptor
            7 -> (second as KSerializer<*>).descriptor
            8 -> (second as Json).deserializationNamesMap(first as SerialDescriptor)
            // Produces one name per element index in declaration order, each from the naming
            // strategy given that element's own name; a descriptor with no elements yields an
            // empty array.
            9 -> (first as SerialDescriptor).let { d -> Array(d.elementsCount) { (second as JsonNamingStrategy).serialNameForJson(d, it, d.getElementName(it)) } }
            10 -> {
                val regex = first as Regex
                val input = second as String
                // Returns the first match found from index 0, or null when there is none.
                regex.find(input, 0)
            }
            11 -> {
                val listener = first as app.backup.SwitchLambda
                val manager = second as ConnectivityManager
                synchronized(q6.SharedNetworkMonitor.lock) {
                    val listeners = q6.SharedNetworkMonitor.listeners
                    // The removal, the empty check and the reset of the monitor's fields all run
                    // while its lock is held.
                    listeners.remove(listener)
                    // 마지막 구독자가 빠지면 콜백 등록을 해제하고 상태를 초기화한다
                    if (listeners.isEmpty()) {
                        Logger.get()
                        manager.unregisterNetworkCallback(q6.SharedNetworkMonitor.callback)
                        q6.SharedNetworkMonitor.registered = false
                        q6.SharedNetworkMonitor.lastState = null
                        q6.SharedNetworkMonitor.available = false
                    }
                }
                Unit
            }
            12 -> {
                val owner = first as r6.TrackerOwner
                val listener = second as ConstraintListener<Any?>
                owner.tracker.removeListener(listener)
                Unit
            }
            13 -> {
                // Runs the callback only when the holder's counter reads zero at this single read;
                // any other count skips it.
                val holder = first as ui.dispatch.CounterHolder
                val callback = second as () -> Any?
                if ((holder.counter as AtomicInteger).get() == 0) {
                    callback.invoke()
                }
                Unit
            }
            14 -> {
                val map = first as ScatterMap
                val action = second as Consumer<Any?>
                val elements = map.elements
                val metadata = map.metadata
                // With lastIndex set to size minus 2, the final metadata word is never scanned,
                // and metadata shorter than two words runs no iteration.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var i = 0
                    while (true) {
                        // Each metadata long holds eight one-byte entries. The test below skips
                        // the whole word when every byte has its top bit set and its lowest bit
                        // clear.
                        var slot = metadata[i]
                        // -0x7f7f7f7f7f7f7f80L == 0x8080808080808080: 각 바이트의 최상위 비트
                        if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // Gives 8 bytes for each word before lastIndex and 7 for the word at
                            // lastIndex. While i is below lastIndex, the inverted difference is
                            // non-negative and shifts to 0, and at i == lastIndex it is -1 and
                            // shifts to 1. Example: with lastIndex 1, word 0 gets 8 bytes and word
                            // 1 gets 7.
                            val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                            for (j in 0 until bitCount) {
                                // A byte below 128 passes element 8*i+j to the action, and the
                                // shift brings the next byte to the bottom.
                                if ((slot and 0xffL) < 128L) {
                                    action.accept(elements[(i shl 3) + j])
                                }
                                slot = slot shr 8
                            }
                            // Only the word at lastIndex has a bitCount of 7, so this ends the
                            // loop there; a skipped last word ends at the i == lastIndex check
                            // instead.
                            if (bitCount != 8) {
                                break
                            }
                        }
                        if (i == lastIndex) {
                            break
                        }
                        i++
                    }
                }
                Unit
            }
            15 -> {
                val workManager = first as WorkManagerImpl
                val id = second as UUID
                // The database work runs in one transaction before scheduling, so the schedulers
                // see the committed state (forId's Runnable keeps both steps private).
                forId(id, workManager)
                Unit
            }
            16 -> {
                (first as tc.EventSink).dispatch(second as n1.Event)
                Unit
            }
            17 -> {
                val node = first as app.input.BackgroundNode
                val scope = second as DrawScope
                // Recomputes the outline from the shape at the scope's current size and layout
                // direction, with the scope also supplying density.
                node.outline = node.shape.createOutline(scope.size, scope.layoutDirection, scope)
                Unit
            }
            // Stores in the ref whatever findNearestAncestor returns for ThreadPool.shared,
            // searching up from the node.
            18 -> {
                (first as kotlin.jvm.internal.Ref.ObjectRef<Any?>).element =
                    (second as Modifier.Node).findNearestAncestor(ThreadPool.shared)
                Unit
            }
            19 -> {
                val state = first as y4.EntryStateHolder
                val entry = second as Entry
                // Under the state's lock, copies the back-stack items that come before the first
                // one equal to entry and writes that copy back. Example: [A, B, C] with entry B
                // leaves [A], and if entry is absent every item is kept.
                synchronized(state.lock) {
                    val backStack: MutableStateFlow<Any?> = state.backStack
                    val value = backStack.value as Iterable<*>
                    val list = ArrayList<Any?>()
                    // 대상 항목 앞까지만 남긴다
                    for (item in value) {
                        if (item as Entry == entry) {
                            break
                        }
                        list.add(item)
                    }
                    backStack.value = list
                }
                Unit
            }
            else -> {
                val host = second as settings.handlers.MainTabHost
                // Maps a tab name to its index, so "record" selects tab 2; any other name selects
                // nothing.
                when (first as String) {
                    "favourite" -> host.selectTab(3)
                    "record" -> host.selectTab(2)
                    "extension" -> host.selectTab(1)
                    "hook" -> host.selectTab(0)
                    else -> {}
                }
                Unit
            }
        }
    }
}
