/*
 * Suspends for a delay that grows linearly with an attempt count and is capped by
 * JobStateHolder.ceiling, then yields true; invokeWith builds a fresh instance for each call and
 * starts its two-state machine.
 */
package app.jobs2

import app.concurrent.Coroutines
import app.continuation.Resumable
import app.coroutine.SuspendBlock
import app.coroutine2.CoroutineState
import app.fail.Failures
import app.functions.QuadFunction
import app.result.Results
import app.work.NetworkTracker

class BackoffDelayCoroutine(
    arity: Int,
    completion: Resumable?
) : SuspendBlock(arity, completion), QuadFunction {
    var attempt: Long = 0L
    var state: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        if (this.state != 0) {
            if (this.state != 1) {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            Results.throwOnFailure(result)
        } else {
            Results.throwOnFailure(result)

            val attempts = this.attempt
            NetworkTracker.getInstance()

            // 30 seconds per attempt, capped
            val finalDelay = Math.min(attempts * 30000, JobStateHolder.ceiling)

            // Set before delaying so that a resume after suspension takes the state-1 branch and
            // returns true.
            this.state = 1
            val delayResult = Coroutines.delay(finalDelay, this)
            if (delayResult === CoroutineState.COROUTINE_SUSPENDED) return delayResult
        }
        return true
    }

    override fun invokeWith(a: Any?, b: Any?, c: Any?, d: Any?): Any? {
        // Only c is used, as the attempt count, and d is used as the continuation; an attempt of 3
        // gives 90000 unless the ceiling is lower.
        val longValue = (c as Number).toLong()
        val cont = d as Resumable
        val coroutine = BackoffDelayCoroutine(4, cont)
        coroutine.attempt = longValue
        return coroutine.invokeSuspend(Unit)
    }
}
