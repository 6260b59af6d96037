package app.input

import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape

/** compose-foundation's BackgroundNode (internal there) as TaskRunner kind 17 updates its outline. */
interface BackgroundNode {
    var outline: Outline?
    val shape: Shape
}
