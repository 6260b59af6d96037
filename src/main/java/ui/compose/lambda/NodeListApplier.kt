/*
 * Places every Placeable in the captured list at the origin of the given PlacementScope, in list
 * order, so all of them overlap. Kinds 0 and 1 use place, and any other kind uses placeRelative,
 * which mirrors positions in right-to-left layouts.
 */
package ui.compose.lambda

import java.util.ArrayList
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope
import kotlin.jvm.internal.Lambda

class NodeListApplier(@JvmField val items: ArrayList<Placeable>, @JvmField val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?>{
    override fun invoke(p1: Any?): Any {
        val applier = p1 as PlacementScope
        when (kind) {
            0 -> {
                items.forEach { item -> with(applier) { item.place(0, 0) } }
                return Unit
            }
            1 -> {
                items.forEach { item -> with(applier) { item.place(0, 0) } }
                return Unit
            }
            else -> {
                items.forEach { item -> with(applier) { item.placeRelative(0, 0) } }
                return Unit
            }
        }
    }
}
