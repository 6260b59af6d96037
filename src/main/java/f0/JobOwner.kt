package f0

import kotlin.coroutines.Continuation
import kotlinx.coroutines.Job

/** A holder of a running job, cancelled and cleared by SwitchLambda kind 7. */
interface JobOwner {
    var job: Job?
}

/** A holder of a waiting continuation, resumed once and cleared by SwitchLambda kind 7. */
interface PendingEntry {
    var continuation: Continuation<Unit>?
}
