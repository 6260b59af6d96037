/*
 * Lets the rule list of ConfigActivity be reordered by a long-press drag while draggable is true.
 * Vertical drags reorder activity.entries in place, report the move to the RecyclerView's adapter
 * and set activity.dirty; swiping is never offered.
 */
package app.config.ui

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections
import me.galriZo.feature.config.ui.ConfigActivity

/** Moves a rule to another place in the list by dragging, once [draggable] is set (LongClickHandler kind 0). */
class RuleDragCallback(private val activity: ConfigActivity) : ItemTouchHelper.Callback() {
    var draggable = false

    /**
     * With draggable false both direction masks are 0, so no drag can begin.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) =
        makeMovementFlags(if (draggable) ItemTouchHelper.UP or ItemTouchHelper.DOWN else 0, 0)

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        Collections.swap(activity.entries, viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        recyclerView.adapter?.notifyItemMoved(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        activity.dirty = true
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun isLongPressDragEnabled() = draggable
}
