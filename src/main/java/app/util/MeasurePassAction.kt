/*
 * Runs one of three measure-pass steps on a MeasureSession, chosen by kind. The reset step walks
 * the root's children in several passes: it saves each child session's version and marks it,
 * clears pending placement, runs the owner's snapshot observer, handles children whose
 * placeOrder() moved, then copies pending into placed. The other kinds invalidate the layer for
 * the session's token or place the layer.
 */
package app.util

import base.Done
import collection.NodeArrayList
import function.Action
import geometry.Offsets
import kotlin.jvm.internal.Lambda
import placement.PlaceScope
import platform.OwnerView

/**
 * Work run for a [MeasureSession]; [kind] selects resetting the child sessions,
 * invalidating the layer or placing it.
 */
class MeasurePassAction(
    @JvmField val session: MeasureSession,
    @JvmField val kind: Int
) : Lambda<Any>(0), Action {
    override fun invoke(): Any {
        when (kind) {
            KIND_RESET_SESSIONS -> {
                val context = session.context
                context.counter = 0
                val root = context.root
                val children = root.children()
                val content = children.content
                val count = children.size
                // Each child's version is saved in lastVersion before version is set to
                // Int.MAX_VALUE, so the later loop can compare lastVersion with placeOrder().
                for (i in 0 until count) {
                    val s = (content[i] as LayoutNode).measureContext.session
                    s.lastVersion = s.version
                    s.version = Int.MAX_VALUE
                    s.dirty = false
                    if (s.state == 2) s.state = 3
                }
                // pending is cleared on every child, so placed at the end reflects only pending
                // values set after this loop.
                val placed = root.children()
                val placedContent = placed.content
                val placedCount = placed.size
                for (i in 0 until placedCount) {
                    (placedContent[i] as LayoutNode).measureContext.session.placeState.pending = false
                }
                // While the owner is measuring, the lookahead flags of the root's children are
                // raised only for the duration of observe().
                if (session.owner().measuring) {
                    val list = root.childList() as NodeArrayList
                    val n = list.vector.size
                    for (i in 0 until n) (list[i] as LayoutNode).lookahead.state.flag = true
                }
                session.owner().snapshotObserver().observe()
                if (session.owner().measuring) {
                    val list = root.childList() as NodeArrayList
                    val n = list.vector.size
                    for (i in 0 until n) (list[i] as LayoutNode).lookahead.state.flag = false
                }
                val remeasured = root.children()
                val remeasuredContent = remeasured.content
                val remeasuredCount = remeasured.size
                for (i in 0 until remeasuredCount) {
                    val child = remeasuredContent[i] as LayoutNode
                    val childContext = child.measureContext
                    // A child whose placeOrder() differs from its saved version triggers prepare()
                    // and commit() on the root; if its placeOrder() is Int.MAX_VALUE, it is marked
                    // dirty when forced or needing remeasure, and its session state is reset.
                    if (childContext.session.lastVersion != child.placeOrder()) {
                        root.prepare()
                        root.commit()
                        if (child.placeOrder() == Int.MAX_VALUE) {
                            if (childContext.forced || NodeUtils.needsRemeasure(child)) {
                                childContext.target!!.markDirty(false)
                            }
                            childContext.session.resetState()
                        }
                    }
                }
                val finished = root.children()
                val finishedContent = finished.content
                val finishedCount = finished.size
                for (i in 0 until finishedCount) {
                    val st = (finishedContent[i] as LayoutNode).measureContext.session.placeState
                    st.placed = st.pending
                }
            }
            KIND_INVALIDATE_LAYER -> session.context.layer().invalidate(session.token)
            else -> {
                val context = session.context
                // The layer modifier's scope wins; the owner view's placementScope is used only
                // when the modifier or its scope is null.
                val scope = context.layer().modifier?.scope
                    ?: (OwnerLookup.requireOwner(context.root) as OwnerView).placementScope
                val act = session.callback
                // Both branches bind the scope and place the layer at position plus innerOffset
                // with the session alpha; they differ only in passing the callback or null.
                if (act == null) {
                    val layer = context.layer()
                    val position = session.position
                    val alpha = session.alpha
                    PlaceScope.bind(scope, layer)
                    layer.placeAt(Offsets.add(position, layer.innerOffset), alpha, null)
                } else {
                    val layer = context.layer()
                    val position = session.position
                    val alpha = session.alpha
                    PlaceScope.bind(scope, layer)
                    layer.placeAt(Offsets.add(position, layer.innerOffset), alpha, act)
                }
            }
        }
        return Done.INSTANCE
    }

    companion object {
        const val KIND_RESET_SESSIONS = 0
        const val KIND_INVALIDATE_LAYER = 1
    }
}
