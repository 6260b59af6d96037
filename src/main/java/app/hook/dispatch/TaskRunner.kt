package app.hook.dispatch

import android.net.ConnectivityManager

import androidx.fragment.app.u6e6u6d7u6e6

import ui.compose.lambda.ThreadPool

import app.config.ui.ConfigListDialog

import app.util.DrawingScope

import f0.ResultHolder

import java.util.ArrayList
import java.util.Objects
import java.util.UUID

import app.bridge.ConfigDatabase

import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNamingStrategy
import kotlinx.serialization.json.internal.JsonNamesMapKt

import me.galriZo.feature.config.ui.ConfigActivity

import n6.UuidRequest

import app.config.ConfigItem

import s0.ValueSource
import s0.WeakRefHolder
import s0.Callback
import s0.GroupIndex
import s0.GroupCursor
import s0.GroupTable

import sb.Unit

import t.ScatterMap

import uc.LazyHolder

/**
 * kind 값에 따라 캡처한 두 값(first, second)으로 서로 다른 작업을 수행한다.
 */
class TaskRunner(@JvmField val first: Any?, @JvmField val kind: Int, @JvmField val second: Any?) : gc.Function0<Any?> {

    /**
     * The entry and navigator are ignored. Kind 0 keeps only the state and fragment.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        entry: y4.BackStackEntry?,
        state: y4.EntryStateHolder?,
        navigator: PageNavigator?,
        fragment: u6e6u6d7u6e6?
    ) : this(state, 0, fragment)

    /**
     * The flag is ignored. This constructor always builds kind 19 with the state and entry.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(state: y4.EntryStateHolder?, entry: y4.BackStackEntry?, flag: Boolean) : this(state, 19, entry)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val state = first as y4.EntryStateHolder
                val fragment = second as u6e6u6d7u6e6
                // Every in-progress entry is completed. The string conversions run only when
                // logging is enabled.
                for (entry in state.inProgress.delegate.value as Iterable<y4.BackStackEntry>) {
                    if (PageNavigator.isLoggingEnabled()) {
                        Objects.toString(entry)
                        Objects.toString(fragment)
                    }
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
                val dialog = first as ConfigListDialog
                val handler = second as ValueHandler
                app.config.ui.ListUpdater(dialog.items, app.backup.BoundCallback(handler, 6, dialog))
            }
            3 -> {
                val source = first as d1.SourceNode
                val target = second as d1.TargetNode
                ResultHolder(source, tb.EmptyMapping, target)
            }
            4 -> {
                val lookup = first as f1.SlotLookup
                val target = second
                val composition = lookup.composition
                val table: GroupTable = composition.table
                val cursor: GroupCursor = table.openCursor()
                var location: f1.SlotLocation? = null
                try {
                    var group = 0
                    search@ while (group < table.groupCount) {
                        if (cursor.isNode(group)) {
                            val node = cursor.node(group)
                            // Holders of type WeakRefHolder are unwrapped, so a target held only
                            // through such a wrapper still matches.
                            if (node === target || (node as? WeakRefHolder)?.target === target) {
                                // A null slot means the target was the group's node rather than
                                // one of its slots.
                                location = f1.SlotLocation(group, null)
                                break@search
                            }
                        }
                        val groups = cursor.groups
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
                    val reader: GroupCursor = table.openCursor()
                    val path: ArrayList<*> = try {
                        sf.LocationPath.build(reader, location.group, location.slot)
                    } finally {
                        reader.close()
                    }
                    tb.CollectionUtils.concat(path, composition.trailingItems())
                } else {
                    // When nothing matches, the result wraps an empty list rather than null.
                    tb.EmptyList
                }
                f1.LocationResult(list)
            }
            5 -> SealedClassSerializer.`ۦۖۨ`(first as String, second as SealedClassSerializer<*>)
            6 -> EnumSerializer.`ۦۖ۫`(first as EnumSerializer<*>, second as String)
            // Relies on a preceding line in the same frame. Without context leave out. Actually
            // 145 is fine; start elsewhere.
            7 -> ObjectSerializer.`ۦۖ۫`(first as String, second as ObjectSerializer<*>)
            8 -> JsonNamesMapKt.`ۦۖ۫`(first as SerialDescriptor, second as Json)
            9 -> JsonNamesMapKt.`ۦۖۨ`(first as SerialDescriptor, second as JsonNamingStrategy)
            10 -> {
                val regex = first as oc.PatternWrapper
                val input = second as String
                val matcher = regex.pattern.matcher(input)
                // Searching starts at index 0 every time, and null is returned when there is no
                // match.
                if (matcher.find(0)) oc.MatcherResult(matcher, input) else null
            }
            11 -> {
                val key = first as app.backup.BoundCallback
                val manager = second as ConnectivityManager
                // Removing the listener and unregistering happen under the same lock, so a
                // listener added concurrently cannot end up with the callback already
                // unregistered.
                synchronized(q6.SharedNetworkMonitor.lock) {
                    val listeners = q6.SharedNetworkMonitor.listeners
                    listeners.remove(key)
                    // 마지막 구독자가 빠지면 콜백 등록을 해제하고 상태를 초기화한다
                    if (listeners.isEmpty()) {
                        m6.LogWriter.get()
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
                val listener = second as r6.TrackerListener
                val tracker = owner.tracker
                synchronized(tracker.lock) {
                    // Tracking stops only when this call actually removed the listener and the set
                    // became empty, so a repeated removal never stops tracking a second time.
                    if (tracker.listeners.remove(listener) && tracker.listeners.isEmpty()) {
                        tracker.stopTracking()
                    }
                }
                Unit
            }
            13 -> {
                val holder = first as ui.dispatch.CounterHolder
                val callback = second as Callback
                // The callback fires only when the counter is exactly zero at this moment.
                // Otherwise nothing is done.
                if ((holder.counter as ui.dispatch.Counter).get() == 0) {
                    callback.invoke()
                }
                Unit
            }
            14 -> {
                val map = first as ScatterMap
                val source = second as ValueSource
                val elements = map.elements
                val metadata = map.metadata
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var i = 0
                    while (true) {
                        var slot = metadata[i]
                        // -0x7f7f7f7f7f7f7f80L == 0x8080808080808080: 각 바이트의 최상위 비트
                        if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // Gives 8 for every full group and fewer for the final one, so slots
                            // past the end of the table are never read.
                            val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                            for (j in 0 until bitCount) {
                                // Only metadata bytes below 128 mark occupied slots, and each of
                                // those visits the element at index group times 8 plus the byte
                                // position.
                                if ((slot and 0xffL) < 128L) {
                                    source.accept(elements[(i shl 3) + j])
                                }
                                slot = slot shr 8
                            }
                            // A short group can only be the last one, so the loop stops here.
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
                val request = first as UuidRequest
                val id = second as UUID
                val database: ConfigDatabase = request.database
                val task = androidx.fragment.app.u6e6u6d6u6e2(request, 14, id)
                // The database work runs in one transaction before scheduling, so the schedulers
                // see the committed state.
                database.runInTransaction(TaskWrapper(21, task))
                n6.WorkScheduling.schedule(request.configuration, request.database, request.schedulers)
                Unit
            }
            16 -> {
                (first as tc.EventSink).dispatch(second as n1.Event)
                Unit
            }
            17 -> {
                val node = first as app.input.BackgroundNode
                val scope = second as DrawingScope
                node.outline = node.shape.createOutline(scope.target.size(), scope.layoutDirection, scope)
                Unit
            }
            18 -> {
                (first as kotlin.jvm.internal.Ref.ObjectRef<Any?>).element =
                    app.util.NodeLookup.find(second as app.input.ModifierNode, ThreadPool.shared)
                Unit
            }
            19 -> {
                val state = first as y4.EntryStateHolder
                val entry = second as y4.BackStackEntry
                synchronized(state.lock) {
                    val backStack: LazyHolder = state.backStack
                    val value = backStack.value as Iterable<*>
                    val list = ArrayList<Any?>()
                    // 대상 항목 앞까지만 남긴다
                    for (item in value) {
                        // When the entry is absent, the whole back stack is kept unchanged.
                        if (item as y4.BackStackEntry == entry) {
                            break
                        }
                        list.add(item)
                    }
                    // Publishing happens inside the lock, so the trimmed list is replaced
                    // atomically.
                    backStack.updateState(null, list)
                }
                Unit
            }
            else -> {
                val host = second as settings.handlers.MainTabHost
                // An unknown tag leaves the current tab selected.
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
