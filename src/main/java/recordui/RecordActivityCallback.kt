/*
 * Runs one of several actions on a record activity through a single no-argument function type,
 * with the action fixed by an integer chosen at construction. Kind 0 builds the list adapter, kind
 * 1 returns the delete icon, and kind 2 tears down the loading indicators. The remaining kinds ask
 * the view model to load, reload or refresh records for the activity's record key, then notify the
 * activity. Results come back as Any?, so callers must cast them.
 */
package recordui

import me.galriZo.feature.record.ui.RecordActivity
import me.galrizo.lite.R
import recordlist.RecordAdapter

/**
 * Kind is not checked, so any value outside 0 to 6 falls into the last branch, which refreshes
 * with false.
 */
class RecordActivityCallback(
    private val activity: RecordActivity,
    private val kind: Int
) : Function0<Any?> {

    // Each kind stands for a different callback of the activity; the editable flag picks the variant of each action.
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // The four handlers are passed by position with kinds 0 to 3, so the adapter's
                // parameter order decides which action each handler serves.
                RecordAdapter(
                    activity.editable,
                    RecordItemActionHandler(activity, 0),
                    RecordItemActionHandler(activity, 1),
                    RecordItemActionHandler(activity, 2),
                    RecordItemActionHandler(activity, 3)
                )
            }

            1 -> {
                activity.getDrawable(R.drawable.ic_delete_black_24)
            }

            2 -> {
                // 8 is the value of View.GONE.
                activity.binding.loadingView.setVisibility(8)
                activity.binding.swipeRefresh.setRefreshing(false)
                // The listener is called before the field is cleared, so a later run of this
                // branch cannot dismiss the same listener twice.
                activity.dialogListener?.onDismiss()
                activity.dialogListener = null
                Unit
            }

            3 -> {
                if (activity.editable) {
                    activity.recordViewModel.loadRecordsExcluded(activity.recordKey)
                } else {
                    activity.recordViewModel.loadRecords(activity.recordKey)
                }
                activity.notifyStateChanged()
                Unit
            }

            // Kinds 4 and 5 differ only in the boolean given to reload, and kinds 6 and the last
            // branch differ the same way for refresh.
            4 -> {
                if (activity.editable) {
                    activity.recordViewModel.reloadRecordsExcluded(true, activity.recordKey)
                } else {
                    activity.recordViewModel.reloadRecords(true, activity.recordKey)
                }
                activity.notifyStateChanged()
                Unit
            }

            5 -> {
                if (activity.editable) {
                    activity.recordViewModel.reloadRecordsExcluded(false, activity.recordKey)
                } else {
                    activity.recordViewModel.reloadRecords(false, activity.recordKey)
                }
                activity.notifyStateChanged()
                Unit
            }

            6 -> {
                if (activity.editable) {
                    activity.recordViewModel.refreshRecordsExcluded(true, activity.recordKey)
                } else {
                    activity.recordViewModel.refreshRecords(true, activity.recordKey)
                }
                activity.notifyStateChanged()
                Unit
            }

            else -> {
                if (activity.editable) {
                    activity.recordViewModel.refreshRecordsExcluded(false, activity.recordKey)
                } else {
                    activity.recordViewModel.refreshRecords(false, activity.recordKey)
                }
                activity.notifyStateChanged()
                Unit
            }
        }
    }
}
