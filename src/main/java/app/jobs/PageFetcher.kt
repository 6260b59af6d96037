/*
 * PageFetcher is a single SuspendFunction whose behaviour in invoke is picked by the integer kind
 * set at construction, with three untyped slots holding that kind's collaborators. Each call
 * receives one value. Most kinds pass a derived value on to the downstream function in third:
 * running folds (0, 1), a result built from a config and mapping (2) and skip-while (3). Kind 4
 * updates a composition value instead, and kind 5 (or any other kind) runs a block under a stored
 * context. Kinds 1 and 4 can only be built through the four-argument constructor, which checks
 * nothing, so each slot must hold the type invoke casts it to.
 */
package app.jobs

import app.bridge.ConfigDatabase
import app.compose.ComposeFunction
import app.compose.CompositionInfo
import app.coroutine.SuspendFunction
import app.flowcontext.ContextRunner
import app.mapping.ColumnMapping
import app.threadlocal.ContinuationHelper
import app.ui.RecordSuspendLambda
import app.widget.PairedState
import com.bumptech.glide.u6e5u6e1u6ecu6e5
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref

class PageFetcher : SuspendFunction {
    /**
     * Selects the branch in invoke. The fields are never reassigned, but the Ref objects held in
     * first are mutated on each call, so their state is shared across calls.
     */
    @JvmField val kind: Int
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?

    constructor(matched: Ref.BooleanRef, pages: SuspendFunction, condition: SkipCondition) {
        // Skip-while setup: first records whether any value has already passed, and second decides
        // skipping until then.
        this.kind = 3
        this.first = matched
        this.third = pages
        this.second = condition
    }

    constructor(block: Ref.ObjectRef<Any?>, transform: suspend (Any?, Any?) -> Any?, pages: SuspendFunction) {
        // Running fold: the element of block must start as NullMarker.VALUE so that the first
        // value seeds the accumulator instead of being combined.
        this.kind = 0
        this.first = block
        this.second = transform
        this.third = pages
    }

    constructor(pages: SuspendFunction, config: ConfigDatabase, mapping: ColumnMapping) {
        this.kind = 2
        this.third = pages
        this.first = config
        this.second = mapping
    }

    /**
     * Unchecked constructor; a wrong kind or slot type only fails later, as a cast error in
     * invoke.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    constructor(pages: SuspendFunction, context: CoroutineContext) {
        this.kind = 5
        this.first = context
        // The context state is read once here and handed to every later run of the block.
        this.second = ContinuationHelper.getState(context)
        this.third = RecordSuspendLambda(28, pages, null)
    }

    override suspend fun invoke(value: Any?): Any? {
        when (this.kind) {
            0 -> {
                // The first value seeds the accumulator; later values are folded into it
                val accumulator = this.first as Ref.ObjectRef<Any?>
                val current = accumulator.element
                var next = value
                // Example with a summing transform: values 1, 2, 3 store and emit 1, 3, 6.
                if (current !== NullMarker.VALUE) {
                    next = (this.second as suspend (Any?, Any?) -> Any?).invoke(current, value)
                }
                accumulator.element = next
                (this.third as SuspendFunction).invoke(accumulator.element)
            }
            1 -> {
                val accumulator = this.first as Ref.ObjectRef<Any?>
                val operation = this.second as FoldOperation
                val current = accumulator.element
                // If the operation suspends, the new accumulator is stored only after it resumes
                // with its result.
                accumulator.element = suspendCoroutineUninterceptedOrReturn<Any?> { cont ->
                    operation.invoke(current, value, cont)
                }
                (this.third as SuspendFunction).invoke(accumulator.element)
            }
            2 -> {
                val suspendFn: SuspendFunction = this.third as SuspendFunction
                val config: ConfigDatabase = this.first as ConfigDatabase
                val mapping: ColumnMapping = this.second as ColumnMapping
                // The incoming value is not used; each call passes the same config and mapping and
                // forwards the result.
                val result = u6e5u6e1u6ecu6e5.`ۦۗۚ`(config, true, false, mapping)
                suspendFn.invoke(result)
            }
            3 -> {
                // Values are skipped while the condition holds; once it fails, everything passes
                val matched = this.first as Ref.BooleanRef
                // Once a value has passed, the condition is never evaluated again. Example:
                // skipping while x < 3 over 1, 4, 2 forwards 4 and 2.
                if (matched.element) {
                    (this.third as SuspendFunction).invoke(value)
                    return Unit
                }
                val condition = this.second as SkipCondition
                val shouldSkip = suspendCoroutineUninterceptedOrReturn<Any?> { cont ->
                    condition.invoke(value, cont)
                }
                if (shouldSkip as Boolean) {
                    return Unit
                }
                matched.element = true
                (this.third as SuspendFunction).invoke(value)
            }
            4 -> {
                // The value must be a Boolean; false gives false without calling the composed
                // function.
                val flag: Boolean = value as Boolean
                val positions: PairedState = this.second as PairedState
                val comboC: CompositionInfo = this.first as CompositionInfo
                val innerResult: Boolean
                if (flag) {
                    val compositionFn: ComposeFunction<Any> = this.third as ComposeFunction<Any>
                    val call = compositionFn.value as (Any?, Any?) -> Any?
                    innerResult = call.invoke(positions.primary(), positions.secondary.value) as Boolean
                } else {
                    innerResult = false
                }
                // The result is written into the composition info rather than sent downstream.
                comboC.value = innerResult
            }
            else -> {
                val context: CoroutineContext = this.first as CoroutineContext
                val block: RecordSuspendLambda = this.third as RecordSuspendLambda
                // The incoming value and the state captured at construction are passed together
                // with the wrapped block.
                ContextRunner.runUndispatched(context, value, this.second, block)
            }
        }
        // Every branch, including the early returns of kind 3, completes with Unit.
        return Unit
    }
}
