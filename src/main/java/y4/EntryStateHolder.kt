package y4

import app.navigation.Entry
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** navigation-common's NavigatorState (not served) as TaskRunner kinds 0 and 19 use it. */
interface EntryStateHolder {
    val lock: Any
    val inProgress: StateFlow<Set<Entry>>
    val backStack: MutableStateFlow<Any?>
    fun markComplete(entry: Entry)
}
