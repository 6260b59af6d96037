/*
 * Runs a work request in two nested stages: a kind-1 instance switches to the request's worker
 * context and runs a kind-0 instance there, which calls UuidRequest.run. WorkExecutionCallable
 * then applies the resulting outcome inside a database transaction. Both kinds use state 0 for the
 * first run and state 1 for the resume after suspension.
 */
package app.jobs2

import app.concurrent.Coroutines
import app.continuation.Resumable
import app.coroutine.SuspendBlock
import app.coroutine2.CoroutineState
import app.fail.Failures
import app.lambdas.CallableTask
import app.result.Results
import app.work.NetworkTracker
import java.util.concurrent.CancellationException

class WorkTransactionCoroutine(
    private val request: UuidRequest,
    completion: Resumable?,
    private val kind: Int
) : SuspendBlock(2, completion), (Any?, Any?) -> Any? {
    private var state: Int = 0

    /**
     * Copies request into a fresh instance for the new completion; value is unused, and any kind
     * other than 0 becomes 1.
     */
    override fun create(value: Any?, completion: Resumable): Resumable {
        return when (this.kind) {
            0 -> WorkTransactionCoroutine(this.request, completion, 0)
            else -> WorkTransactionCoroutine(this.request, completion, 1)
        }
    }

    override fun invoke(a: Any?, b: Any?): Any? {
        return (create(a, b as Resumable) as WorkTransactionCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        var value = result
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val req = this.request
        if (this.kind == 0) {
            if (this.state == 0) {
                Results.throwOnFailure(value)
                // Set before running so that a resume returns the resumed value through the
                // state-1 branch.
                this.state = 1
                value = UuidRequest.run(req, this)
                if (value === suspended) return value
            } else if (state == 1) {
                Results.throwOnFailure(value)
            } else {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                value = null
            }
            return value
        }

        val label = this.state
        if (label != 0 && label != 1) {
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        if (label == 0) {
            Results.throwOnFailure(value)
        }
        // any failure of the work body is turned into an outcome instead of being rethrown
        val outcome: WorkTransactionOutcome = try {
            if (label != 0) {
                // On resume the inner result is checked here, so a failed result is caught below
                // just like a direct throw.
                Results.throwOnFailure(value)
            } else {
                val workerContext = req.workerContext
                val coroutine = WorkTransactionCoroutine(req, null, 0)
                this.state = 1
                value = Coroutines.withContext(workerContext, coroutine, this)
                if (value === suspended) return suspended
            }
            value as WorkTransactionOutcome
        } catch (e: WorkStoppedException) {
            Retry(e.reason)
        } catch (e: CancellationException) {
            Cancelled()
        } catch (e: Throwable) {
            NetworkTracker.getInstance()
            Cancelled()
        }
        val database = req.database
        val callable = WorkExecutionCallable(outcome, req)
        // The outcome is applied inside a transaction on the request's database.
        return database.runInTransaction(CallableTask(20, callable))
    }
}
