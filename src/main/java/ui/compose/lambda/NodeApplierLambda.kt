package ui.compose.lambda

import kotlin.jvm.internal.Lambda

/**
 * Places a single Placeable at offset zero; kinds 1, 3, 4 and above all use relative placement.
 */
class NodeApplierLambda(@JvmField val node: Placeable, @JvmField val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any {
        val applier = p1 as PlacementScope
        when (kind) {
            0 -> PlacementScope.placeAtOrigin(applier, node)
            1 -> PlacementScope.placeRelative(applier, node, 0, 0)
            // Only kind 2 uses absolute placement, which ignores layout direction.
            2 -> PlacementScope.place(applier, node, 0, 0)
            3 -> PlacementScope.placeRelative(applier, node, 0, 0)
            4 -> PlacementScope.placeRelative(applier, node, 0, 0)
            else -> PlacementScope.placeRelative(applier, node, 0, 0)
        }
        return Unit
    }
}
