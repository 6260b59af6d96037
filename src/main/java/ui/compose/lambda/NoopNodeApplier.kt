/*
 * Provides two shared one-argument lambdas that cast their argument and return Unit. Kind 0
 * expects a GraphicsLayerScope and any other kind a PlacementScope, so a wrong argument type
 * throws ClassCastException.
 */
package ui.compose.lambda

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.Placeable.PlacementScope
import kotlin.jvm.internal.Lambda

class NoopNodeApplier(arity: Int, @JvmField val kind: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    // Only checks the argument type; does nothing else.
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as GraphicsLayerScope
                return Unit
            }
            else -> {
                p1 as PlacementScope
                return Unit
            }
        }

    }

    /**
     * INSTANCE_PRIMARY uses kind 0 and INSTANCE_SECONDARY kind 1; both have arity 1, so callers
     * can reuse these objects.
     */
    companion object {
        @JvmField
        val INSTANCE_PRIMARY = NoopNodeApplier(1, 0)
        @JvmField
        val INSTANCE_SECONDARY = NoopNodeApplier(1, 1)
    }

}
