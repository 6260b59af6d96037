/*
 * Routes a value delivered to the detail screen by kind. Kind 0 takes a record list and pushes it
 * into the list adapter. Any other kind takes an update event, stores its text as pending, and
 * applies it.
 */
package recordui

import me.galriZo.feature.record.ui.RecordDetailActivity
import app.model.UpdateEvent

class RecordDetailCallback(
    private val activity: RecordDetailActivity,
    private val kind: Int
) : Function1<Any?, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any {
        return when (kind) {
            0 -> {
                val records = value as List<*>
                // An empty list leaves the adapter items and the progress bar as they were, and a
                // value that is not a List fails the cast above.
                if (records.isNotEmpty()) {
                    val adapter = activity.recordListState
                    adapter.items = records as List<Any>
                    adapter.notifyDataSetChanged()
                    activity.binding.progressBar.visibility = android.view.View.GONE
                }
                Unit
            }

            else -> {
                val event = value as UpdateEvent
                activity.pendingItem = event.text
                activity.hasPendingUpdate = true
                activity.applyUpdate()
                Unit
            }
        }
    }
}
