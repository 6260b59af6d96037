package c0

import androidx.compose.ui.unit.Dp

/** compose-foundation's OffsetNode (private there) with the members SwitchLambda kind 2 places by. */
interface OffsetNode {
    val x: Dp
    val y: Dp
    val rtlAware: Boolean
}
