/*
 * Packs many small coroutine bodies into one suspend function type. The constructor fixes an
 * integer kind and up to two captured objects. invoke switches on that kind and casts the captured
 * objects and the invocation argument to the types that branch expects. Most branches collect a
 * flow into a collector, forward a value, or move a load step between dispatchers. Others manage a
 * Compose view tag, a sheet, an animation, a transaction check, an import state or a constraint
 * tracker. The instance holds only its immutable fields, so a mismatch between kind and captured
 * objects shows up only as a cast failure when invoked.
 */
package lambdas

import android.net.Uri
import android.view.View
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.platform.compositionContext
import animation.AnimatedHolder
import app.config2.RecordEntity
import app.hook2.JsonFormatter
import app.hook2.PackageUtils
import app.threadlocal.CacheNode
import app.threadlocal.CacheTarget
import callbacks.RemoveListenerLambda
import constraints.Satisfied
import constraints.Unsatisfied
import controllers.ConstraintController
import controllers.TrackerListener
import flowinternal.OperatorFlow
import flowinternal.ProducingFlow
import flowinternal.SubscribedFlow
import flowops.ChainLambda
import flowops.ChannelSendLambda
import flowops.CollectLambda
import flowops.FlowFactories
import flowops.FlowHub
import flowops.MappedFlow
import flowops.OwnerLambda
import flowops.PageBatch
import flowops.RefreshingSource
import flowops.RelayCollector
import flowops.ScopeLambda
import flowops.ScopedCollector
import flowops.SendScope
import flowops.SendingCollector
import flowops.StartLambda
import flowops.StepLambda
import flowops.ValueCollector
import holders.FlowHolder
import holders.ScrollRequest
import importing.ImportEntry
import importing.ImportResult
import importing.ImportUiState
import indication.IndicationNode
import interaction.InteractionHub
import java.io.File
import java.util.Objects
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.LogSink
import me.ImportViewModel
import me.galriZo.core.base.BaseActivity
import me.galriZo.feature.record.ui.RecordActivity
import me.galrizo.lite.R
import scrolling.ScrollTarget
import sheet.SheetController
import store.MutableSnapshot
import store.Snapshot
import transactions.Operations
import transactions.TableQuery
import transactions.TransactionMarker
import viewer.DetailView

/**
 * Coroutine lambda holder; each kind runs its own straight-line body
 * on the value it is invoked with.
 */
class ViewLambda private constructor(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val id: Int,
) : suspend (Any?) -> Any? {

    /**
     * Leaves first null and id zero, which suits kinds whose body reads only second and the
     * invocation argument, such as 1, 3 or 26.
     */
    constructor(kind: Int, second: Any?) : this(kind, null, second, 0)

    /**
     * Always builds kind 7, which runs the stored block in a new coroutineScope for the collector
     * passed to invoke.
     */
    constructor(block: Function2<*, *, *>) : this(7, null, block, 0)

    /**
     * The kind comes last here, after both captured objects.
     */
    constructor(first: Any?, second: Any?, kind: Int) : this(kind, first, second, 0)

    /**
     * Builds kind 0; id selects the record that branch loads and is read by no other kind.
     */
    constructor(activity: BaseActivity, id: Int) : this(0, null, activity, id)

    /**
     * Builds kind 6 with the channel stored in first so the branch can finish it after the block
     * runs.
     */
    constructor(channel: tc.u6e5u6e1u6ecu6e5, block: Function2<*, *, *>) : this(6, channel, block, 0)

    /**
     * Builds kind 16; the block goes into first and the snapshot into second, the reverse of the
     * slots the single-block constructor uses.
     */
    constructor(block: Function2<*, *, *>, snapshot: MutableSnapshot) : this(16, block, snapshot, 0)

    /**
     * Casts are unchecked, so a wrong pairing of kind and objects fails with a ClassCastException
     * inside the running coroutine rather than at construction.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(value: Any?): Any? {
        // Most branches return Unit, while kinds 9, 12, 14, 15, 16, 18, 20 and 24 return whatever
        // their final call returns.
        return when (kind) {
            0 -> {
                val scope = value as CoroutineScope
                val activity = second as BaseActivity
                // Any failure while loading or formatting, including the result failing the
                // RecordEntity cast, falls back to a fixed message so the main-thread step still
                // runs.
                val text = try {
                    val source = activity.recordViewModel.source
                    val record = com.bumptech.glide.u6e5u6e1u6ecu6e5.`ۦۗۙ`(
                        source.database, true, false, CacheNode(id, 1, source)
                    ) as RecordEntity
                    // The escaped greater-than sequence is turned back into the character before
                    // formatting.
                    JsonFormatter.format(record.content.replace("\\u003e", ">"))
                } catch (t: Throwable) {
                    "failed to load record detail"
                }
                // The activity and text are passed on to a block launched on Dispatchers.Main;
                // this launch returns at once without waiting for that block.
                scope.launch(
                    Dispatchers.Main,
                    block = androidx.lifecycle.u6e6u6d6u6d6(activity, text, null, 2)
                        as suspend CoroutineScope.() -> Unit
                )
                Unit
            }
            1 -> {
                val collector = value as FlowCollector<Any?>
                val lastValue = Ref.IntRef()
                // The shared ref starts at Int.MIN_VALUE and is handed to RelayCollector, which
                // keeps it across every emission of this one collection.
                lastValue.element = Int.MIN_VALUE
                val source = (second as FlowHolder).flow as uc.u6e6u6d9u6e5
                uc.u6e6u6d7u6ec(source, StepLambda(2, null, 0), 2)
                    .collect(RelayCollector(lastValue, collector))
                Unit
            }
            // Relays the captured flow through a ValueCollector bound to the holder, with a fresh
            // ref left at zero.
            2 -> {
                (first as Flow<Any?>).collect(
                    RelayCollector(ValueCollector(0, second as FlowHolder), Ref.IntRef())
                )
                Unit
            }
            // Each wrapper below wraps the previous one, so events pass through the start step,
            // the owner scope step, the MappedFlow of kind 4 and the owner chain step in that
            // order before SendingCollector hands them to the scope.
            3 -> {
                val owner = second as RefreshingSource
                val scope = value as SendScope
                val source = owner.events.flow as MappedFlow
                val started = uc.u6e6u6d6u6dc(StartLambda(2, null, 0), source)
                val scanned = MappedFlow(ScopeLambda(started, OwnerLambda(owner, null), null, 0))
                val filtered = MappedFlow(4, scanned)
                val mapped = FlowFactories.fromBlock(ChainLambda(filtered, OwnerLambda(2, owner, null), null, 1))
                mapped.collect(SendingCollector(scope))
                Unit
            }
            4 -> {
                // Hints are passed through the helper first, then each value goes to the captured
                // SendScope.
                uc.u6e6u6d8u6e2.`ۦۖۤ`((first as FlowHub).hints)
                    .collect(ValueCollector(2, second as SendScope))
                Unit
            }
            5 -> {
                (first as FlowHub).events.collect(ValueCollector(3, second as tc.u6e5u6e1u6ecu6e5))
                Unit
            }
            // On normal completion the channel gets one call with null; on any throwable it gets
            // the other call with the exception instead, so exactly one of the two runs.
            6 -> {
                val channel = first as tc.u6e5u6e1u6ecu6e5
                try {
                    coroutineScope(
                        ChannelSendLambda(channel, second, null) as suspend CoroutineScope.() -> Unit
                    )
                    channel.`ۦۖۥ`(null)
                } catch (e: Throwable) {
                    channel.`ۦۖۚ`(e, false)
                }
                Unit
            }
            7 -> {
                val collector = value as FlowCollector<Any?>
                coroutineScope(ScopeLambda(collector, second, null) as suspend CoroutineScope.() -> Unit)
                Unit
            }
            // Suspends until the recomposer finishes; the finally block makes the tag check run
            // even if the join is cancelled.
            8 -> {
                val recomposer = first as Recomposer
                val view = second as View
                try {
                    recomposer.join()
                } finally {
                    // Only clear the view's composition context if it still points at this recomposer.
                    if (view.compositionContext === recomposer) {
                        // Clearing the tag leaves another recomposer's context on the view
                        // untouched, because of the identity check above.
                        view.setTag(R.id_2.androidx_compose_ui_view_composition_context, null)
                    }
                }
                Unit
            }
            9 -> {
                (first as uc.u6e6u6d8u6df).collect(ValueCollector(4, second as f2.u6e6u6d9u6d7))
            }
            10 -> {
                Operations.perform(first as ScrollTarget, second as ScrollRequest)
                Unit
            }
            // Animates the offset by its own negative so it ends at zero, for example a current
            // value of 120 gives animateBy(-120). The visibility flag is then set false and the
            // callback runs.
            11 -> {
                val sheet = first as SheetController
                val offset = sheet.offset
                offset.animateBy(0.0f - offset.current)
                sheet.visibility.state.setValue(false)
                (second as Runnable).run()
                Unit
            }
            // Runs the block only inside a transaction context. Otherwise error throws
            // IllegalStateException, and the block never runs.
            12 -> {
                if ((value as CoroutineScope).coroutineContext[TransactionMarker.KEY] != null) {
                    (second as suspend () -> Any?).invoke()
                } else {
                    error("Expected a TransactionElement in the CoroutineContext but none was found.")
                }
            }
            // The callback runs whether load returns or throws, and a thrown exception still
            // propagates after it.
            13 -> {
                val onDone = second as () -> Unit
                try {
                    (first as TableQuery).load()
                } finally {
                    onDone()
                }
                Unit
            }
            14 -> {
                (first as suspend (Snapshot) -> Any?).invoke(second as Snapshot)
            }
            // Reads the ref's element at invocation time, not at construction, so later writes to
            // the ref are seen.
            15 -> {
                (first as suspend (Any?) -> Any?).invoke((second as Ref.ObjectRef<*>).element)
            }
            16 -> {
                (first as suspend (MutableSnapshot) -> Any?).invoke(second as MutableSnapshot)
            }
            // The state is replaced before any IO begins. Later updates copy from the current
            // value so other fields survive.
            17 -> {
                val model = first as ImportViewModel
                val uiState = model.uiState
                uiState.value = ImportUiState(true, null, null)
                try {
                    val file = withContext(
                        Dispatchers.IO,
                        androidx.lifecycle.u6e6u6d6u6d6(model, second as Uri, null, 5)
                            as suspend CoroutineScope.() -> File
                    )
                    // The second IO step consumes the file produced by the first, so the two must
                    // run in this order.
                    val result = withContext(
                        Dispatchers.IO,
                        androidx.lifecycle.u6e6u6d6u6d6(model, file, null, 6)
                            as suspend CoroutineScope.() -> ImportResult
                    )
                    uiState.value = ImportUiState.copyOf(uiState.value, null, result, 2)
                } catch (e: Exception) {
                    e.printStackTrace()
                    val current = uiState.value
                    val message = e.message
                    // A null exception message falls back to the localized unknown-error string,
                    // so the failure state always carries some text.
                    uiState.value = ImportUiState.copyOf(
                        current,
                        message ?: model.app.getString(R.string.common_unknown_error),
                        null,
                        4
                    )
                }
                Unit
            }
            // Collects the node's source events with a collector bound to the node and the
            // invoking scope.
            18 -> {
                val scope = value as CoroutineScope
                val node = second as IndicationNode
                node.source.events.collect(ScopedCollector(node, 4, scope))
            }
            // Animates the holder's value to 0 using the captured spec.
            19 -> {
                val animatable = (first as AnimatedHolder).animatable as Animatable<Float, AnimationVector1D>
                animatable.animateTo(0.0f, second as AnimationSpec<Float>)
                Unit
            }
            20 -> {
                (first as InteractionHub).events.collect(ValueCollector(5, second as CacheTarget))
            }
            // After a fixed one-second delay, sends Unsatisfied(7). trySend does not suspend, and
            // its result is ignored.
            21 -> {
                delay(1000L)
                LogSink.get()
                (second as ProducerScope<Any?>).trySend(Unsatisfied(7))
                Unit
            }
            // The listener is added under the tracker lock. If the same listener is already
            // present, add returns false and no status is sent.
            22 -> {
                val scope = value as ProducerScope<Any?>
                val controller = second as ConstraintController
                val listener = TrackerListener(controller, scope)
                val tracker = controller.tracker
                synchronized(tracker.lock) {
                    if (tracker.listeners.add(listener)) {
                        // The first listener starts tracking from a fresh reading.
                        if (tracker.listeners.size == 1) {
                            // Tracking starts only for the first listener. Later listeners reuse
                            // the stored state instead of reading it again.
                            tracker.currentState = tracker.readState()
                            val logger = LogSink.get()
                            Objects.toString(tracker.currentState)
                            tracker.startTracking()
                        }
                        // Each newly added listener immediately gets the status for the current
                        // state: Unsatisfied with the controller's reason, or Satisfied.
                        val status = if (controller.isConstrained(tracker.currentState))
                            Unsatisfied(controller.reason()) else Satisfied.INSTANCE
                        scope.trySend(status)
                    }
                }
                // Suspends until the producer closes, then runs RemoveListenerLambda to take this
                // listener back out.
                scope.awaitClose(RemoveListenerLambda(controller, 12, listener))
                Unit
            }
            23 -> {
                (first as Flow<Any?>).collect(s0.u6e6u6dau6db(second as s0.u6e6u6d9u6e4, 1))
                Unit
            }
            // Creates a fresh flag object for each collection, so repeated collections do not
            // share it.
            24 -> {
                val collector = value as FlowCollector<Any?>
                val flag = kotlin.jvm.internal.u6e6u6d7u6e7()
                (second as SubscribedFlow).collect(ScopedCollector(flag, collector, 8))
            }
            // Bumps the differ's submit counter before handing the page batch to the presenter
            // through its isolated runner.
            25 -> {
                val pages = value as PageBatch
                val activity = second as RecordActivity
                val records = activity.recordState.value
                val differ = records.differ
                differ.submitCount.incrementAndGet()
                val presenter = differ.presenter
                presenter.runner.runIsolated(CollectLambda(presenter, pages, null))
                Unit
            }
            26 -> {
                (second as ProducingFlow).collectInto(value as ProducerScope<Any?>)
                Unit
            }
            27 -> {
                (second as OperatorFlow).collectDirect(value as FlowCollector<Any?>)
                Unit
            }
            // Emits the invocation argument into the captured collector, so the instance acts as a
            // forwarding function.
            28 -> {
                (second as FlowCollector<Any?>).emit(value)
                Unit
            }
            else -> {
                // Reached by any kind not listed above. The package description is built first,
                // then the captured view is updated on Dispatchers.Main with that text.
                val text = PackageUtils.describe((first as ImportEntry).packageName)
                withContext(
                    Dispatchers.Main,
                    androidx.lifecycle.u6e6u6d6u6d6(second as DetailView, text, null, 8)
                        as suspend CoroutineScope.() -> Any?
                )
                Unit
            }
        }
    }
}
