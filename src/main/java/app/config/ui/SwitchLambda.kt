/*
 * Runs one of several small Compose-runtime and Android tasks from a single `Function0` class:
 * `caseId` picks the branch, and `first` and `second` are cast to whatever that branch needs. Two
 * branches choose a ViewModel factory. The others walk modifier nodes to build semantics, apply a
 * graphics layer's shape and clip, forward a key event, track accessibility scrolls, supply
 * bounds, run a callback, fill a reference, or notify an observer. The caller must pair each id
 * with arguments of the expected types, or the casts throw `ClassCastException`.
 */
package app.config.ui

import android.view.KeyEvent

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner

import app.util.DelegatingNode
import app.util.LayoutNode
import app.util.NodeCoordinator
import app.util.SemanticsModifierNode
import app.util.popNode

import bounds.rectOf
import callbacks.CallbackNode
import callbacks.CallbackScope
import geometry.BoundsRect
import graphics.LayerScope
import modifier.ModifierNode
import observers.NodeObserver
import platform.AccessibilityBridge
import platform.KeyEventHost
import platform.ScrollObservationScope
import semantics.SemanticsConfiguration
import semantics.SemanticsReceiver
import sizes.toFloatSize
import values.ValueProvider
import vectors.MutableVector

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

import me.galriZo.feature.extension.ui.ManagerVBFragment

// Shared function body; caseId selects the behaviour.
class SwitchLambda(
    @JvmField val first: Any?,
    @JvmField val caseId: Int,
    @JvmField val second: Any?
) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Any `caseId` outside 0 to 8 falls to the `else` branch, so the last branch also catches
     * unexpected ids.
     */
    override fun invoke(): Any? =
        when (caseId) {
            0 -> {
                // Prefer the owner's default factory, else the fragment's.
                val owner = (second as Lazy<*>).value as ViewModelStoreOwner
                // The safe cast gives null for an owner without a default factory, so the elvis
                // operator falls back to `first`.
                val factoryOwner = owner as? HasDefaultViewModelProviderFactory
                factoryOwner?.defaultViewModelProviderFactory
                    ?: (first as HostFragment).defaultViewModelProviderFactory
            }
            1 -> {
                val nodes = (first as LayoutNode).nodes
                // The `Ref` is shared with the caller, so the caller reads the final configuration
                // from it after the walk, including any replacement made here.
                val configRef = second as Ref.ObjectRef<Any?>
                // Kind bit 8 selects the semantics nodes; they are walked from tail to head, delegates included.
                if ((nodes.head.aggregateChildKindSet and 8) != 0) {
                    // The outer loop moves from `tail` toward the head through `parent` links. So
                    // the semantics applied last come from nodes nearer the head.
                    var node: ModifierNode? = nodes.tail
                    while (node != null) {
                        if ((node.kindSet and 8) != 0) {
                            var current: ModifierNode? = node
                            var stack: MutableVector<ModifierNode>? = null
                            while (current != null) {
                                if (current is SemanticsModifierNode) {
                                    val semanticsNode = current
                                    // A clearing node replaces the shared configuration with a
                                    // fresh one. Everything gathered from nodes nearer the tail is
                                    // dropped, and later nodes write into the new one.
                                    if (semanticsNode.shouldClearDescendantSemantics()) {
                                        val config = SemanticsConfiguration()
                                        configRef.element = config
                                        config.isClearingSemantics = true
                                    }
                                    // Merging is set on whichever configuration is current, which
                                    // may be the one just created by the clearing step above.
                                    if (semanticsNode.shouldMergeDescendantSemantics()) {
                                        (configRef.element as SemanticsConfiguration).isMergingSemanticsOfDescendants = true
                                    }
                                    semanticsNode.applySemantics(configRef.element as SemanticsReceiver)
                                } else if ((current.kindSet and 8) != 0 && current is DelegatingNode) {
                                    // Delegates are scanned through `child` links. Only those with
                                    // bit 8 in their `kindSet` are kept for visiting.
                                    var delegateNode = current.delegate
                                    var count = 0
                                    while (delegateNode != null) {
                                        if ((delegateNode.kindSet and 8) != 0) {
                                            count++
                                            if (count == 1) {
                                                // With one matching delegate, the walk follows it
                                                // directly and no stack is allocated.
                                                current = delegateNode
                                            } else {
                                                if (stack == null) {
                                                    stack = MutableVector(arrayOfNulls<ModifierNode>(16))
                                                }
                                                // On the second match, the first delegate, still
                                                // held in `current`, is pushed before the new one.
                                                // So every matching delegate ends up on the stack
                                                // and none is lost.
                                                if (current != null) {
                                                    stack.add(current)
                                                    current = null
                                                }
                                                stack.add(delegateNode)
                                            }
                                        }
                                        delegateNode = delegateNode.child
                                    }
                                    // `continue` revisits the single delegate at once. With zero
                                    // or several matches, the next node comes from the stack
                                    // instead.
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // The inner walk ends when `popNode` yields null.
                                current = popNode(stack)
                            }
                        }
                        node = node.parent
                    }
                }
                Unit
            }
            2 -> {
                val layerBlock = first as (LayerScope) -> Unit
                // The layer scope is taken from `NodeCoordinator` rather than created here. The
                // block writes its shape and clip into that shared object, and they are then
                // copied onto this coordinator.
                val layerScope = NodeCoordinator.layerScope
                layerBlock.invoke(layerScope)
                val coordinator = second as NodeCoordinator
                val oldShape = coordinator.shape
                val newShape = layerScope.shape
                // The shape is compared by identity and the clip by value. A new but equal shape
                // object still counts as a change.
                val shapeChanged = oldShape !== newShape
                val oldClip = coordinator.clip
                val newClip = layerScope.clip
                val clipChanged = oldClip != newClip
                if (shapeChanged || clipChanged) {
                    coordinator.shape = newShape
                    coordinator.clip = newClip
                    // A redraw is needed only once a shape has been applied, and only when the
                    // clip changed, or the shape changed while clipping is on. For example, a new
                    // shape with clip false just updates the fields. Clip going from false to true
                    // with the same shape invalidates the layer.
                    if (coordinator.shapeApplied && (clipChanged || newClip && shapeChanged)) {
                        coordinator.layoutNode.invalidateLayer()
                    }
                }
                coordinator.shapeApplied = true
                // The outline is rebuilt on every call, even with no change, from the scope's
                // current shape, size, layout direction and density.
                layerScope.outline = layerScope.shape.createOutline(
                    layerScope.size,
                    layerScope.layoutDirection,
                    layerScope.density
                )
                Unit
            }
            // The key handler's result becomes the lambda's return value.
            3 -> KeyEventHost.handleKeyEvent(first as KeyEventHost, second as KeyEvent)
            4 -> {
                // After a scroll: refresh the focused nodes' bounds and queue scroll events.
                val accessibility = second as AccessibilityBridge
                val scope = first as ScrollObservationScope
                val horizontal = scope.horizontalRange
                val vertical = scope.verticalRange
                val oldHorizontal = scope.oldHorizontalValue
                val oldVertical = scope.oldVerticalValue
                // The delta is the range's current value minus the value saved on the previous
                // call. A missing range or no saved value gives 0. For example, saved vertical 100
                // and current 140 give `deltaY` 40. The first call after setup only records
                // values.
                val deltaX = if (horizontal != null && oldHorizontal != null)
                    horizontal.value.invoke() - oldHorizontal else 0.0f
                val deltaY = if (vertical != null && oldVertical != null)
                    vertical.value.invoke() - oldVertical else 0.0f
                if (deltaX != 0.0f || deltaY != 0.0f) {
                    val virtualId = accessibility.toVirtualViewId(scope.semanticsNodeId)
                    val accessibilityFocused = accessibility.currentSemanticsNodes()
                        .get(accessibility.accessibilityFocusedViewId)
                    if (accessibilityFocused != null) {
                        // An `IllegalStateException` while updating the cached node info is
                        // swallowed, so one stale node does not stop the rest of the scroll
                        // handling.
                        try {
                            val nodeInfo = accessibility.accessibilityFocusedNodeInfo
                            if (nodeInfo != null) {
                                val rect = accessibility.boundsInScreen(accessibilityFocused)
                                nodeInfo.info.setBoundsInScreen(rect)
                            }
                        } catch (e: IllegalStateException) {
                            // ignored
                        }
                    }
                    val focused = accessibility.currentSemanticsNodes()
                        .get(accessibility.focusedViewId)
                    if (focused != null) {
                        try {
                            val nodeInfo = accessibility.focusedNodeInfo
                            if (nodeInfo != null) {
                                val rect = accessibility.boundsInScreen(focused)
                                nodeInfo.info.setBoundsInScreen(rect)
                            }
                        } catch (e: IllegalStateException) {
                            // ignored
                        }
                    }
                    // The host view is invalidated whenever some delta is nonzero, even if neither
                    // focused node was found.
                    accessibility.view.invalidate()
                    val scrolled = accessibility.currentSemanticsNodes().get(virtualId)
                    if (scrolled != null) {
                        val semanticsNode = scrolled.semanticsNode
                        if (semanticsNode != null) {
                            val layoutNode = semanticsNode.layoutNode
                            if (layoutNode != null) {
                                if (horizontal != null) {
                                    // Ranges are stored per virtual id in the pending maps. Scroll
                                    // events are only queued here, and only for a node that is
                                    // still present with a layout node.
                                    accessibility.pendingHorizontalScrolls.set(virtualId, horizontal)
                                }
                                if (vertical != null) {
                                    accessibility.pendingVerticalScrolls.set(virtualId, vertical)
                                }
                                accessibility.notifySubtreeChanged(layoutNode)
                            }
                        }
                    }
                }
                // The old values are refreshed even when both deltas are zero. Each call therefore
                // measures the scroll since the previous call, not since the last event.
                if (horizontal != null) {
                    scope.oldHorizontalValue = horizontal.value.invoke()
                }
                if (vertical != null) {
                    scope.oldVerticalValue = vertical.value.invoke()
                }
                Unit
            }
            5 -> {
                // Provided bounds, else the full size of the attached coordinator.
                val rectProvider = first as (() -> BoundsRect?)?
                if (rectProvider != null) {
                    val providedRect = rectProvider.invoke()
                    if (providedRect != null) {
                        // This `return` leaves `invoke` itself with the provided rectangle,
                        // skipping the coordinator lookup.
                        return providedRect
                    }
                }
                var coordinator: NodeCoordinator? = second as NodeCoordinator
                // `second` must be a non-null coordinator, or `!!` throws. Attachment is checked
                // on its `tail()`, not on the coordinator itself.
                if (!coordinator!!.tail().isAttached) {
                    coordinator = null
                }
                if (coordinator != null) {
                    // The rectangle starts at offset `0L` and spans the full measured size,
                    // converted to floats.
                    rectOf(0L, toFloatSize(coordinator.measuredSize))
                } else {
                    null
                }
            }
            6 -> {
                (first as CallbackNode).callback.invoke(second as CallbackScope)
                Unit
            }
            7 -> {
                (first as Ref.ObjectRef<Any?>).element = (second as ValueProvider).provideValue()
                Unit
            }
            8 -> {
                // Prefer the owner's default factory, else the fragment's.
                val owner = (second as Lazy<*>).value as ViewModelStoreOwner
                val factoryOwner = owner as? HasDefaultViewModelProviderFactory
                factoryOwner?.defaultViewModelProviderFactory
                    ?: (first as ManagerVBFragment).defaultViewModelProviderFactory
            }
            else -> {
                (first as NodeObserver).observe(second as ModifierNode)
                Unit
            }
        }
}
