package app.scroll

import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.ui.geometry.Offset

/** compose-foundation's ContentInViewNode as DialogActionHandler's else kind reads it (the real node is internal). */
interface ScrollNode {
    val fast: Boolean
    val scrollLogic: ScrollLogic
}

/** compose-foundation's internal ScrollingLogic, with the members DialogActionHandler's else kind calls. */
interface ScrollLogic {
    val scrollScope: ScrollScope
    fun reverseIfNeeded(offset: Offset): Offset
    fun toOffset(value: Float): Offset
    fun toFloat(offset: Offset): Float
    fun scrollBy(scope: ScrollScope, offset: Offset, source: Int): Offset
}

/** A bring-into-view request of ContentInViewNode. */
interface ScrollRequest

/** The scroll the node animates, with its logic. */
interface ScrollContext {
    val logic: ScrollLogic
}
