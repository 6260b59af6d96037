/*
 * Exposes one mutable Compose state, so writing its value makes readers of insets recompose.
 */
package p0

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.MutableState

/** The insets state SwitchLambda kind 11 sets to the union of two insets. */
interface InsetsTarget {
    val insets: MutableState<WindowInsets>
}
