/*
 * Places the single captured Placeable at the origin of the given PlacementScope. Kinds 0 and 2
 * use place, which ignores layout direction, and every other kind uses placeRelative, which
 * mirrors the position in right-to-left layouts.
 */
package ui.compose.lambda

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope
import kotlin.jvm.internal.Lambda

class NodeApplierLambda(@JvmField val node: Placeable, @JvmField val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any {
        val applier = p1 as PlacementScope
        when (kind) {
            0 -> with(applier) { node.place(0, 0) }
            1 -> with(applier) { node.placeRelative(0, 0) }
            2 -> with(applier) { node.place(0, 0) }
            3 -> with(applier) { node.placeRelative(0, 0) }
            4 -> with(applier) { node.placeRelative(0, 0) }
            else -> with(applier) { node.placeRelative(0, 0) }
        }
        return Unit
    }
}
