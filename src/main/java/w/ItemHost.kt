package w

import androidx.compose.runtime.MutableState

/** The compose owner SwitchLambda kind 27 hands an item to and marks active. */
interface ItemHost {
    val sink: (Any?) -> Unit
    val active: MutableState<Boolean>
}

/** A compose node with child nodes (SwitchLambda else kind) and a job run in kind 28. */
interface ItemNode {
    val children: MutableList<ItemNode>
    suspend fun run()
}
