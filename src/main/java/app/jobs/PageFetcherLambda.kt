/*
 * PageFetcherLambda is a three-argument suspend lambda whose state field chooses its behaviour.
 * invoke builds a fresh instance that holds the first two arguments in sourceA and sourceB and
 * uses the third as its completion, then runs invokeSuspend on it. State 0 cancels the job of the
 * earlier SupplementInfo and returns the newer one. Any other state picks the first non-idle
 * status from an array and emits it, and label lets a suspended emission resume without picking
 * again.
 */
package app.jobs

import app.concurrent.ContinuationImpl
import app.coroutine.SuspendFunction
import app.status.IdleStatus
import app.status.Status
import app.work.WorkJob
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class PageFetcherLambda : ContinuationImpl, (Any?, Any?, Any?) -> Any? {
    @JvmField val state: Int
    @JvmField var sourceA: Any? = null
    @JvmField var sourceB: Any? = null
    @JvmField var label: Int = 0

    /**
     * The arity passed to the base is 3 at every call site here.
     */
    constructor(arity: Int, completion: Continuation<Any?>?, state: Int) : super(arity, completion) {
        this.state = state
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (this.state) {
            0 -> {
                val first: SupplementInfo = p1 as SupplementInfo
                val second: SupplementInfo = p2 as SupplementInfo
                // A new instance per call keeps each invocation's sources and label apart.
                val lambda = PageFetcherLambda(3, p3 as Continuation<Any?>, 0)
                lambda.sourceA = first
                lambda.sourceB = second
                return lambda.invokeSuspend(Unit)
            }
            else -> {
                val fn: SuspendFunction = p1 as SuspendFunction
                val items: Array<Any?> = p2 as Array<Any?>
                val lambda: PageFetcherLambda = PageFetcherLambda(3, p3 as Continuation<Any?>, 1)
                lambda.sourceA = fn
                lambda.sourceB = items
                return lambda.invokeSuspend(Unit)
            }
        }
    }

    override fun invokeSuspend(arg: Any?): Any? {
        if (this.state == 0) {
            // Cancels the job of the previous value and passes on the new one
            val info = this.sourceA as SupplementInfo
            val next = this.sourceB as SupplementInfo
            (info.session.job as WorkJob).cancel(null)
            return next
        } else {
            // Label 0 is the first entry. On resumption label is 1, so the call returns Unit
            // directly.
            if (this.label == 0) {
                val fn = this.sourceA as SuspendFunction
                val items: Array<Status?> = this.sourceB as Array<Status?>
                // Picks the first status that differs from the idle one
                var selected: Status? = null
                val size: Int = items.size
                var i: Int = 0
                while (i < size) {
                    val elem: Status? = items[i]
                    if (elem != IdleStatus) {
                        selected = elem
                        break
                    }
                    i++
                }
                // Example: [Idle, A, B] picks A; an empty or all-idle array gives IdleStatus. A
                // leading null also stops the scan and becomes IdleStatus.
                val chosen: Status = selected ?: IdleStatus
                // Set before the emission starts, so that a resumption does not pick and emit the
                // status again.
                this.label = 1
                // Emits with this lambda as completion, so a suspended emission resumes here
                val outcome = suspend { fn.invoke(chosen) }.startCoroutineUninterceptedOrReturn(this)
                if (outcome === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            return Unit
        }
    }
}
