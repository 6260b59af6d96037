/*
 * Implements seven separate suspending lambdas in one continuation class, and `kind` picks which
 * body runs. `create` builds a fresh instance with label 0 for each run, and `invoke` starts it by
 * calling `invokeSuspend` with Unit. `label` records where a suspended run resumes. `p1` carries
 * either the fixed first argument or, for kinds 3 and 4, the scope handed to `create`, which is
 * later replaced or rewritten across suspensions. Each branch rethrows a failed resume result
 * before doing anything with it.
 */
package record

import app.backup.SwitchLambda
import app.channel.BufferedEventChannel
import app.channel.EventChannel
import app.concurrent.CoroutineBuildersKt
import app.concurrent.CoroutineScopeImpl
import app.concurrent.Job
import app.config2.RecordEntity
import app.coroutine.Continuation
import app.coroutine2.CoroutineState
import app.fn.Function2
import app.gesture.DragHandler
import app.interaction.InteractionSource
import app.interaction.PressInteraction
import app.interaction.ReleaseInteraction
import app.lambda.ContinuationImpl
import app.priority.InputPriority
import app.result.ResultChecks
import app.scroll.Axis
import app.scroll.OffsetEvent
import app.scroll.ScrollController
import app.scroll.ScrollEvent
import app.scroll.ScrollNode
import app.tasks.LaunchedBlock
import app.tracking.AxisTracker
import com.bumptech.glide.u6e5u6e1u6ecu6e5
import kotlin.Unit

@Suppress("OVERRIDE_DEPRECATION", "UNCHECKED_CAST")
class SuspendingStage : ContinuationImpl,
    Function2<CoroutineScopeImpl, Continuation<Any?>, Any?> {
    /**
     * Resume point: 0 on first entry, 1 or 2 after a suspension, and any other value makes the
     * branch throw.
     */
    var label: Int = 0
    /**
     * Chooses the behaviour, 0 to 6; in both `create` and `invokeSuspend` any value outside 0 to 5
     * falls to the offset branch.
     */
    val kind: Int
    /**
     * Fixed second argument; its expected type depends on `kind`, and the casts in `create`
     * enforce that.
     */
    val p2: Any?
    var p1: Any? = null

    /**
     * Used for kinds 3 and 4, whose `p1` is filled afterwards from the value passed to `create`.
     */
    constructor(kind: Int, p2: Any?, completion: Continuation<Any?>?) : super(2, completion) {
        this.kind = kind
        this.p2 = p2
    }

    /**
     * Two-argument form with `kind` last, used by kinds 0, 1, 2, 5 and 6.
     */
    constructor(p1: Any?, p2: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.p1 = p1
        this.p2 = p2
    }

    /**
     * Returns a new instance rather than reusing this one, so every run starts at label 0; an
     * argument of the wrong type fails here with ClassCastException.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        val stage = when (kind) {
            0 -> SuspendingStage(p1 as RecordRepository, p2 as Array<RecordEntity>, continuation, 0)
            1 -> SuspendingStage(p1 as InteractionSource, p2 as PressInteraction, continuation, 1)
            2 -> SuspendingStage(p1 as InteractionSource, p2 as ReleaseInteraction, continuation, 2)
            3 -> {
                val created = SuspendingStage(3, p2 as EventChannel, continuation)
                // The value is the receiving coroutine scope, which the body later reads from
                // `p1`.
                created.p1 = value
                created
            }

            4 -> {
                val created = SuspendingStage(4, p2 as DragHandler, continuation)
                created.p1 = value
                created
            }

            5 -> SuspendingStage(p1 as ScrollController, p2 as Function2<*, *, *>, continuation, 5)
            else -> SuspendingStage(p1 as OffsetEvent, p2 as ScrollNode, continuation, 6)
        }
        return stage as Continuation<Unit>
    }

    /**
     * The result is either COROUTINE_SUSPENDED or the value the body finished with.
     */
    override fun invoke(scope: CoroutineScopeImpl, completion: Continuation<Any?>): Any? =
        (create(scope, completion) as SuspendingStage).invokeSuspend(Unit)

    override fun invokeSuspend(`$result`: Any?): Any? {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        when (kind) {
            0 -> {
                when (this.label) {
                    0 -> {
                        ResultChecks.throwOnFailure(`$result`)
                        val dao = (p1 as RecordRepository).dao
                        val entities = p2 as Array<RecordEntity>
                        // The lambda receives its own copy, so later writes to the caller's array
                        // don't reach it.
                        val entitiesCopy = entities.copyOf()
                        // Set before the call so that a resume after suspension enters branch 1.
                        this.label = 1
                        // Hands the database, the flags false and true, and a SwitchLambda over
                        // the dao and the copied entities to the call, with this as continuation.
                        val outcome = u6e5u6e1u6ecu6e5.`ۦۗۚ`(
                            dao.database, false, true,
                            SwitchLambda(dao, 17, entitiesCopy), this
                        )
                        if (outcome === suspended) return suspended
                    }

                    // On resume only a failure matters; success ends with Unit.
                    1 -> ResultChecks.throwOnFailure(`$result`)
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            1 -> {
                when (this.label) {
                    0 -> {
                        ResultChecks.throwOnFailure(`$result`)
                        val source = p1 as InteractionSource
                        val interaction = p2 as PressInteraction
                        this.label = 1
                        // Emits the press interaction and, if emit suspends, resumes at label 1.
                        if (source.emit(interaction, this) === suspended) return suspended
                    }

                    1 -> ResultChecks.throwOnFailure(`$result`)
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            2 -> {
                when (this.label) {
                    0 -> {
                        ResultChecks.throwOnFailure(`$result`)
                        val source = p1 as InteractionSource
                        val interaction = p2 as ReleaseInteraction
                        this.label = 1
                        // Same as kind 1, but emits the release interaction.
                        if (source.emit(interaction, this) === suspended) return suspended
                    }

                    1 -> ResultChecks.throwOnFailure(`$result`)
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            3 -> {
                var value = `$result`
                val job: Job
                if (this.label != 0) {
                    // Only label 1 is a valid resume point here.
                    if (this.label != 1) error("call to 'resume' before 'invoke' with coroutine")
                    job = p1 as Job
                    try {
                        ResultChecks.throwOnFailure(value)
                    } catch (e: Throwable) {
                        job.cancel(null)
                        throw e
                    }
                } else {
                    ResultChecks.throwOnFailure(value)
                    // The job is launched before waiting and stored in `p1`, so the resumed call
                    // can still cancel it.
                    job = CoroutineBuildersKt.launch(p1 as CoroutineScopeImpl, null, 0, LaunchedBlock(2, null, 1), 3)
                    val received = try {
                        val channel = p2 as EventChannel
                        p1 = job
                        this.label = 1
                        channel.receive(this)
                    } catch (e: Throwable) {
                        job.cancel(null)
                        throw e
                    }
                    // While suspended, the launched job keeps running until the receive resumes
                    // this continuation.
                    if (received === suspended) return suspended
                    value = received
                }
                // the launched job is cancelled however the wait for the event ends
                val event = try {
                    // A value that isn't a ScrollEvent fails the cast, and that path also cancels
                    // the job before rethrowing.
                    value as ScrollEvent
                } catch (e: Throwable) {
                    job.cancel(null)
                    throw e
                }
                job.cancel(null)
                return event
            }

            4 -> {
                val handler = p2 as DragHandler
                var value = `$result`
                val label = this.label
                // Labels 0, 1 and 2 are the only valid entry states.
                if (label != 0 && label != 1 && label != 2) {
                    error("call to 'resume' before 'invoke' with coroutine")
                }
                // On first entry a failure is thrown outside the try block, so `pending` is left
                // untouched.
                if (label == 0) ResultChecks.throwOnFailure(value)
                val scope = p1 as CoroutineScopeImpl
                try {
                    // A failed resume is thrown inside the try block, so `pending` is still
                    // cleared.
                    if (label != 0) ResultChecks.throwOnFailure(value)
                    // label 1 resumes with an event already received, label 2 after dispatching one
                    var awaitEvent = label != 1
                    while (true) {
                        if (awaitEvent) {
                            // The loop ends only here, when the scope's context is no longer
                            // active; the check runs before each receive.
                            if (!CoroutineBuildersKt.isActive(scope.coroutineContext())) break
                            // `p1` is rewritten with the scope before every suspension so that a
                            // resume can recover it.
                            val channel = handler.events as BufferedEventChannel
                            p1 = scope
                            this.label = 1
                            val received = channel.receive(this)
                            if (received === suspended) return suspended
                            value = received
                        }
                        awaitEvent = true
                        val event = value as ScrollEvent
                        // Tracker values are read again for each event rather than cached across
                        // the loop.
                        val x = (handler.tracker as AxisTracker).valueFor(Axis.HORIZONTAL)
                        val y = (handler.tracker as AxisTracker).valueFor(Axis.VERTICAL)
                        val controller = handler.scrollState as ScrollController
                        p1 = scope
                        this.label = 2
                        // A resume after dispatch enters at label 2, where `awaitEvent` is true,
                        // so the loop waits for the next event.
                        if (DragHandler.dispatch(handler, controller, event, x, y, this) === suspended) {
                            return suspended
                        }
                    }
                } catch (e: Throwable) {
                    // Cleared on failure as on normal exit, so a cancelled or failed loop leaves
                    // no pending value behind.
                    handler.pending = null
                    throw e
                }
                handler.pending = null
                return Unit
            }

            5 -> {
                when (this.label) {
                    0 -> {
                        ResultChecks.throwOnFailure(`$result`)
                        val controller = p1 as ScrollController
                        val block = p2 as Function2<*, *, *>
                        this.label = 1
                        // Runs the block under the controller with UserInput priority and resumes
                        // at label 1.
                        if (controller.scroll(InputPriority.UserInput, block, this) === suspended) return suspended
                    }

                    1 -> ResultChecks.throwOnFailure(`$result`)
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            else -> {
                when (this.label) {
                    0 -> {
                        ResultChecks.throwOnFailure(`$result`)
                        val event = p1 as OffsetEvent
                        // When `reversed` is set, both components flip sign.
                        val sign = if (event.reversed) -1.0f else 1.0f
                        val controller = (p2 as ScrollNode).controller
                        // the offset packs two floats: x in the high 32 bits, y in the low 32 bits
                        val packed = event.offset
                        val x = Float.fromBits((packed shr 32).toInt()) * sign
                        val y = Float.fromBits((packed and 0xffffffffL).toInt()) * sign
                        // Worked example: with x 3.0 and y -2.0 and reversed set, the result packs
                        // -3.0 high and 2.0 low. Masking the y bits stops a negative value's sign
                        // extension from overwriting the x half.
                        val scaled = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
                        this.label = 1
                        // Passes the repacked offset with the flag false and resumes at label 1.
                        if (controller.dispatchOffset(scaled, false, this) === suspended) return suspended
                    }

                    1 -> ResultChecks.throwOnFailure(`$result`)
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
        }
    }
}
