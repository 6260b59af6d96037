/*
 * Lets one observer class serve three unrelated targets: the constructor's kind picks the branch
 * and fixes what target is cast to, so the two must be paired correctly at creation. Each branch
 * only mutates state held by its target.
 */
package app.hook.dispatch

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.gate.Gate
import app.registry.Entry
import app.registry.ObserverRegistry
import app.render.TrackedSource
import java.util.ArrayList

/**
 * 按 [kind] 分派的生命周期观察者：
 * - 0：Fragment 销毁时，从注册表状态中移除 key 与其 tag 相同的最后一个条目
 * - 1：把宿主生命周期的目标状态同步到 [TrackedSource] 及其所有条目的 tracker
 * - 其它：依 START/STOP 切换 [Gate.started]
 */
class LifecycleDispatcher(
    val kind: Int,
    val target: Any
) : LifecycleEventObserver {

    /**
     * A kind and target that do not match fail with ClassCastException on the first event, not at
     * construction.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                val registry: ObserverRegistry = target as FragmentRegistry
                if (event == Lifecycle.Event.ON_DESTROY) {
                    val fragment = source as Fragment
                    // lastOrNull takes the newest matching entry, so with duplicate tags only the
                    // last is removed; a null tag matches only entries whose key is null.
                    registry.state().entries.flow.value.lastOrNull { it.key == fragment.tag }
                        ?.let { entry ->
                            if (FragmentRegistry.isVerbose()) {
                                entry.toString()
                                source.toString()
                            }
                            registry.state().remove(entry)
                        }
                }
            }

            1 -> {
                val tracked = target as TrackedSource
                // targetState maps each event to a state, e.g. ON_STOP gives CREATED and
                // ON_DESTROY gives DESTROYED.
                tracked.time = event.targetState
                // Without a holder, only the source's own state is recorded and its entries keep
                // their old state.
                if (tracked.holder != null) {
                    // 遍历副本，避免更新过程中修改原列表
                    ArrayList(tracked.list).forEach { entry ->
                        entry.tracker.apply {
                            // The entry and its tracker receive the same state before flush, so
                            // flush sees them in agreement.
                            entry.time = event.targetState
                            time = event.targetState
                            flush()
                        }
                    }
                }
            }

            else -> {
                val gate = target as Gate
                // Other events such as ON_RESUME or ON_PAUSE leave started unchanged.
                if (event == Lifecycle.Event.ON_START) {
                    gate.started = true
                } else if (event == Lifecycle.Event.ON_STOP) {
                    gate.started = false
                }
            }
        }
    }
}
