/*
 * Applies the outcome of one work run to stored work state; WorkTransactionCoroutine runs it
 * inside a database transaction. It branches on Running, Cancelled and Retry outcomes, reading and
 * writing state through the request's tracker, and fails on any other type. The result is true
 * only for a Running outcome whose state is unfinished and not RUNNING, or for a Retry that was
 * retried or re-enqueued; Cancelled returns false.
 */
package app.jobs2

import app.common.TransactionRunner
import app.fail.Failures
import app.lambdas.IdQuery
import app.output.OutputUpdate
import app.work.Done
import app.work.NetworkTracker
import app.work.WorkState
import app.workspec.WorkSpecUpdate
import java.util.concurrent.Callable

class WorkExecutionCallable(
    val transaction: WorkTransactionOutcome,
    val request: UuidRequest
) : Callable<Any?> {
    override fun call(): Any? {
        var pending = true
        var resultFlag = false
        val work = this.request.work
        val workSpecId = this.request.workSpecId
        val tracker = this.request.tracker
        val tx = this.transaction

        // Every Running outcome runs the progress query before its state is examined.
        if (tx is Running) {
            val status = tx.status
            val currentState = tracker.getState(workSpecId)
            val trackerDb = tracker.database
            TransactionRunner.run(this.request.database.progressDao().db, false, true, IdQuery(workSpecId, 14))

            // No stored state: nothing is updated and the result is false.
            if (currentState == null) {
                pending = false
            } else if (currentState == WorkState.RUNNING) {
                if (status is Done) {
                    NetworkTracker.getInstance()
                    // Cancellation is checked even after Done, so a cancelled run is retried
                    // rather than marked succeeded.
                    if (work.isCancelled()) {
                        this.request.retry()
                    } else {
                        tracker.setState(WorkState.SUCCEEDED, workSpecId)
                        val output = status.data
                        TransactionRunner.run(trackerDb, false, true, OutputUpdate(output, 24, workSpecId))

                        val now = System.currentTimeMillis()
                        val dependencyDao = this.request.dao

                        // A child is enqueued only if it is still BLOCKED and the dependency query
                        // returns true; every enqueued child gets the same now, captured before
                        // the loop.
                        for (childId in dependencyDao.getChildren(workSpecId)) {
                            if (tracker.getState(childId) == WorkState.BLOCKED &&
                                TransactionRunner.run(dependencyDao.database, true, false, IdQuery(childId, 10)) as Boolean
                            ) {
                                NetworkTracker.getInstance()
                                tracker.setState(WorkState.ENQUEUED, childId)
                                TransactionRunner.run(trackerDb, false, true, WorkSpecUpdate(1, now, childId))
                            }
                        }
                    }
                } else {
                    NetworkTracker.getInstance()
                    if (work.isCancelled()) {
                        this.request.retry()
                    } else {
                        this.request.reschedule(status)
                    }
                }
                pending = false
            } else if (!currentState.isFinished()) {
                this.request.retry(-512)
            } else {
                pending = false
            }
            resultFlag = pending
        } else if (tx is Cancelled) {
            this.request.reschedule(tx.status)
        } else {
            // Any other outcome type reports an unexpected failure and returns null instead of a
            // Boolean.
            if (tx !is Retry) {
                Failures.unexpected()
                return null
            }
            val reason = tx.id
            // A null interrupted flag counts as not interrupted.
            if (work.interrupted == true) {
                NetworkTracker.getInstance()
                this.request.retry(reason)
            } else {
                val retryState = tracker.getState(workSpecId)
                // Re-enqueuing records the retry reason and then resets the delay to -1 after the
                // state change.
                if (retryState != null && !retryState.isFinished()) {
                    NetworkTracker.getInstance()
                    tracker.setState(WorkState.ENQUEUED, workSpecId)
                    tracker.setRetry(reason, workSpecId)
                    tracker.setDelay(workSpecId, -1L)
                } else {
                    NetworkTracker.getInstance()
                    pending = false
                }
            }
            resultFlag = pending
        }
        return resultFlag
    }
}
