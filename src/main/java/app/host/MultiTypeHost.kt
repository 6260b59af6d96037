/*
 * A single class plays one of many unrelated roles, chosen by the integer kind given at
 * construction. Each constructor picks a kind and stores the matching object in value, and every
 * method casts value to the type its role expects. Callers must therefore call only the methods
 * that fit the kind: add and remove need kind 15's DepthSortedSet, run needs kind 26's
 * WeakReference, and onSubmit needs a Wrapper whose host was built with kind 17. A mismatched call
 * fails with a ClassCastException, because nothing checks it up front. The companion object holds
 * the prefetch scheduler and the copying helper that the LongArray constructor uses.
 */
package app.host

import accessibility.NodeInfo
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.u6e6u6d7u6e0
import androidx.fragment.app.u6e6u6d9u6e7
import androidx.lifecycle.u6e6u6d7u6d6
import builder.BuilderOwner
import builder.Callback
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import compose.StoreOwner
import compose.ValueStore
import coroutines.CoroutineBuildersKt
import dispatch.Dispatcher
import encode.Encoder
import encode.Options
import events.EventBus
import events.EventType
import events.ScrollEvent
import geometry.Constraints
import geometry.Velocity
import inject.Factory
import io.github.rosemoe.sora.widget.CodeEditor
import items.IndexedRequest
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.ref.WeakReference
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Objects
import layout.DepthComparator
import app.util.DepthSortedSet
import app.util.LayoutNode
import lazylayout.PrefetchParams
import lazylayout.PrefetchState
import loader.Delay
import loader.Loader
import loader.LoaderFactory
import loader.LoaderRegistry
import loader.ScrollState
import loader.StateLoader
import me.galriZo.core.base.BaseActivity
import me.galrizo.lite.R
import observers.ReadObserver
import app.jobs.CancellationError
import app.jobs.ListInserter
import paging.LoadType
import app.jobs.Operation
import app.jobs.PendingOp
import app.jobs.ScopeKey
import paging.ScopedCollect
import app.jobs.Wrapper
import params.Key
import params.PairSource
import params.PairValue
import params.ParamMap
import params.Ref
import params.TupleSource
import params.TupleValue
import prefetch.EmptyHandle
import prefetch.PostingScheduler
import prefetch.PrefetchEvent
import prefetch.PrefetchHandle
import prefetch.PrefetchJob
import prefetch.PrefetchRequest
import prefetch.PrefetchTask
import app.cache.node.ContextRegistry
import support.Tracing
import app.hook2.ToastUtils
import values.Value
import viewcompat.FlingTarget
import viewcompat.InsetsCompat
import viewcompat.InsetsListener

/** Multi-purpose callback; [kind] selects which role an instance plays and what [value] holds. */
class MultiTypeHost(@JvmField val kind: Int, @JvmField var value: Any?) :
    PermissionCallback,
    Factory,
    BuilderOwner,
    InsetsListener,
    FlingTarget,
    StoreOwner,
    LoaderFactory,
    Encoder {

    /**
     * flag is ignored and value starts as null, so value has to be assigned before any method that
     * casts it is called.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null)
    /**
     * The entries are copied into a new HashMap before being wrapped read-only, so later changes
     * to params.values do not show through value.
     */
    constructor(params: ParamMap) : this(11, Collections.unmodifiableMap(HashMap(params.values)))
    constructor(context: Context) : this(20, render.RenderHelper(context, 1))
    /**
     * adapter is ignored, and the set itself, not a copy, is stored under kind 8.
     */
    constructor(set: HashSet<*>, adapter: viewmodel.ViewModelKeyAdapterImpl) : this(8, set)
    constructor(enabled: Boolean) : this(19, null) {
        // value is assigned after primary construction because the created object receives this
        // host.
        value = com.bumptech.glide.u6e6u6d6u6e5(this, enabled)
    }
    /**
     * eventType doubles as kind. Kind 26 subscribes to ScrollEvent and keeps only a weak reference
     * to the editor, while any other kind keeps the editor itself and subscribes to EventType.
     */
    constructor(editor: CodeEditor, eventType: Int) : this(eventType, null) {
        when (eventType) {
            26 -> {
                // Because only a weak reference is held, this host does not keep the editor alive,
                // and run returns early once the editor has been collected.
                value = WeakReference(editor)
                val listener = callbacks.Handler(12, this)
                editor.`ۦۖۗ`.subscribe(ScrollEvent::class.java, listener)
            }
            else -> {
                value = editor
                EventBus(editor.`ۦۖۗ`)
                    .subscribeAlways(EventType::class.java, callbacks.Handler(14, this))
            }
        }
    }
    /**
     * The helper copies the array, so later writes to longs are not seen. A null array gives an
     * empty list created with 16.
     */
    constructor(longs: LongArray?) : this(14, longsOf(longs))
    /**
     * Any kind not listed, including 0, falls to velocity.Holder, which is the type getMaxVelocity
     * casts value to.
     */
    constructor(kind: Int) : this(kind, null) {
        when (kind) {
            2 -> value = accessibility.Handler(this)
            7 -> value = arrayOfNulls<Any>(16)
            15 -> value = DepthSortedSet<LayoutNode>(DepthComparator.INSTANCE)
            17 -> {
                // onSubmit reads this holder through Wrapper.host.value. It casts the two slots
                // assigned here and locks on the Pool stored in the third.
                val holder = u6e6u6d9u6e7()
                holder.`ۦۖۤ` = u6e6u6d7u6e0(14)
                holder.`ۦۖۥ` = u6e6u6d7u6e0(14)
                holder.`ۦۖۛ` = sync.Pool(26)
                value = holder
            }
            25 -> {
                val store = ValueStore()
                value = store
                // The store runs onEnter only while entered is false. If pending is already set at
                // that point, a warning is logged first, and pending is then set to true.
                if (!store.entered) {
                    if (store.pending) {
                        runtime.Logger.warn("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
                    }
                    store.onEnter()
                    store.pending = true
                }
            }
            27 -> value = ScrollState(7)
            28 -> value = Delay(500L)
            else -> value = velocity.Holder()
        }
    }

    companion object {
        @JvmStatic
        fun schedulePrefetch(host: MultiTypeHost, index: Int): PrefetchHandle {
            val state = host.value as PrefetchState
            val snapshot = ContextRegistry.currentSnapshot()
            val readObserver: ReadObserver? = snapshot?.readObserver()
            val previous = ContextRegistry.makeCurrentNonObservable(snapshot)
            // Read the parameters without registering a snapshot read.
            val params = try {
                state.paramsState.value as PrefetchParams
            } finally {
                // The restore runs in finally, so the previous context comes back even if the cast
                // above throws.
                ContextRegistry.restoreNonObservable(snapshot, previous, readObserver)
            }
            val prefetcher: PrefetchRequest = state.prefetcher
            val constraints = params.constraints
            val urgent = state.urgent
            val request = IndexedRequest(index, params)
            val owner = prefetcher.owner
            if (owner != null) {
                val dispatcher: Dispatcher = prefetcher.dispatcher
                val task = owner.`ۦۖۛ` as PrefetchTask
                // A PostingScheduler receives the job on its request queue. Any other task
                // receives the job directly through schedule.
                val posting = task is PostingScheduler
                val job = PrefetchJob(owner, index, dispatcher, request)
                job.constraints = Constraints(constraints)
                if (posting) {
                    if (urgent) {
                        val scheduler = task as PostingScheduler
                        // Urgent jobs are queued in an event tagged 1 and other jobs in an event
                        // tagged 0. Because scheduled is set to true before posting, later
                        // requests only join the queue while the flag stays true, and the
                        // scheduler is not posted again.
                        scheduler.requests.add(PrefetchEvent(1, job))
                        if (!scheduler.scheduled) {
                            scheduler.scheduled = true
                            scheduler.view.post(scheduler)
                        }
                    } else {
                        val scheduler = task as PostingScheduler
                        scheduler.requests.add(PrefetchEvent(0, job))
                        if (!scheduler.scheduled) {
                            scheduler.scheduled = true
                            scheduler.view.post(scheduler)
                        }
                    }
                } else {
                    task.schedule(job)
                }
                // The index is traced only when a job was actually created, since the no-owner
                // path returns before this line.
                Tracing.traceValue("compose:lazy:schedule_prefetch:index", index)
                return job
            }
            return EmptyHandle.INSTANCE
        }

        /**
         * The input is copied with Arrays.copyOf, and the copy's values are written into the list
         * starting at its current size. The list's size then grows by the number of values copied.
         */
        private fun longsOf(longs: LongArray?): collection.LongArray {
            return if (longs != null) {
                val copy = Arrays.copyOf(longs, longs.size)
                val list = collection.LongArray(copy.size)
                val start = list.size
                if (start < 0) {
                    errors.Errors.fail("")
                    throw NullPointerException()
                }
                if (copy.isNotEmpty()) {
                    val needed = copy.size + start
                    val data = list.data
                    if (data.size < needed) {
                        // Capacity grows to whichever is larger, the needed size or 1.5 times the
                        // current capacity. Capacity 4 with 10 needed gives 10, and capacity 10
                        // with 12 needed gives 15.
                        list.data = Arrays.copyOf(data, maxOf(needed, data.size * 3 / 2))
                    }
                    val target = list.data
                    val oldSize = list.size
                    if (start != oldSize) {
                        arrays.Args.copy(target, target, copy.size + start, start, oldSize)
                    }
                    System.arraycopy(copy, 0, target, start, copy.size)
                    list.size += copy.size
                }
                list
            } else collection.LongArray(16)
        }
    }

    override fun toString(): String {
        return when (this.kind) {
            // Only kind 15 overrides the text, by delegating to the DepthSortedSet. Every other
            // kind uses the default object text.
            15 -> (value as DepthSortedSet<*>).toString()
            else -> super.toString()
        }
    }

    override fun getVerticalScrollFactor(): Float {
        // The compat factor is negated before it is returned.
        return -(value as NestedScrollView).verticalScrollFactorCompat
    }

    fun remove(node: LayoutNode): Boolean {
        // An unattached node is only logged. The removal still runs, and the set's own result is
        // returned.
        if (!node.isAttached()) {
            diagnostics.Logger.error("DepthSortedSet.remove called on an unattached node")
        }
        @Suppress("UNCHECKED_CAST")
        return (value as DepthSortedSet<LayoutNode>).remove(node)
    }

    suspend fun onFlowCollect(scope: ScopeKey) {
        try {
            CoroutineBuildersKt.coroutineScope(ScopedCollect(this, scope, null, 7))
        } catch (e: CancellationError) {
            // Only swallow the abort raised for this collection.
            if (e.owner !== this) {
                // Any other owner's abort is rethrown, so cancellation that belongs to an outer
                // scope still propagates.
                throw e
            }
        }
    }

    fun getBuilder(): Callback {
        // A null value is reported as an uninitialized lateinit property rather than as a null
        // cast.
        return value as Callback?
            ?: throw UninitializedPropertyAccessException("lateinit property builder has not been initialized")
    }

    fun onCommand(state: Int, id: Int, args: Bundle?): Boolean {
        // Every command is declined with false, whatever state, id or args are.
        return false
    }

    fun getItem(id: Int): NodeInfo? {
        return null
    }

    fun getItemOrNull(id: Int): NodeInfo? {
        return null
    }

    override fun onApplyWindowInsets(view: View, insets: InsetsCompat): InsetsCompat {
        return when (this.kind) {
            22 -> {
                val appBarLayout = value as AppBarLayout
                // The insets are kept only when the view fits system windows; otherwise null is
                // kept. Objects.equals handles null on either side, so layout is requested only
                // when the kept value changes.
                val withContainerActivity = if (appBarLayout.fitsSystemWindows) insets else null
                if (!Objects.equals(appBarLayout.`ۦۖ۟`, withContainerActivity)) {
                    appBarLayout.`ۦۖ۟` = withContainerActivity
                    // Drawing is turned on only when `ۦۗۚ` is non-null and topInset is above zero.
                    appBarLayout.setWillNotDraw(!(appBarLayout.`ۦۗۚ` != null && appBarLayout.topInset > 0))
                    appBarLayout.requestLayout()
                }
                // The AppBarLayout branch passes the insets on unchanged, while the toolbar branch
                // below returns them with the system window insets consumed.
                insets
            }
            else -> {
                val toolbar = value as CollapsingToolbarLayout
                val withContainerActivity = if (toolbar.fitsSystemWindows) insets else null
                if (!Objects.equals(toolbar.`ۦۘ۫`, withContainerActivity)) {
                    toolbar.`ۦۘ۫` = withContainerActivity
                    toolbar.requestLayout()
                }
                insets.impl.consumeSystemWindowInsets()
            }
        }
    }

    fun onStart(id: Int, which: NodeInfo?, level: String?, title: Bundle?) {
    }

    fun run() {
        val r = u6e6u6d7u6d6(9, this)
        // If the editor has already been collected, nothing runs.
        val editor = (value as WeakReference<*>).get() as CodeEditor? ?: return
        // On the main thread the runnable runs at once. From any other thread it is handed to the
        // editor instead.
        if (Looper.getMainLooper().thread === Thread.currentThread()) {
            r.run()
        } else {
            editor.`ۦۘ۟`(r)
        }
    }

    override fun create(): Any? {
        // Kind 9 builds a PairValue; every other kind treats value as a TupleSource and casts each
        // of its seven parts.
        return when (kind) {
            9 -> {
                val source = value as PairSource
                PairValue(source.first as Key, source.second as Dispatcher)
            }
            else -> {
                val source = value as TupleSource
                TupleValue(
                    source.first as Value, source.second as Value, source.third as Value,
                    source.fourth as Value, source.fifth as Ref,
                    source.sixth as Ref, source.seventh as Dispatcher
                )
            }
        }
    }

    fun getMaxVelocity(handle: Long): Long {
        val dock = value as velocity.Holder
        // The check uses a negated greater-than, so zero, negative and NaN components are all
        // logged. The velocity is still computed afterwards.
        if ((!(Velocity.getX(handle) > 0.0f) || !(Velocity.getY(handle) > 0.0f))) {
            diagnostics.Logger.error("maximumVelocity should be a positive value. You specified=" + Velocity.toString(handle))
        }
        return support.Math.clamp(
            dock.xTracker.calculateVelocity(Velocity.getX(handle)),
            dock.yTracker.calculateVelocity(Velocity.getY(handle))
        )
    }

    override fun writeTo(data: Any?, file: File?, options: Options?): Boolean {
        val data = data as InputStream?
        val arrayPool = value as pool.Pool
        // A 64 KiB buffer is borrowed from the pool, and the finally block always returns it,
        // whether the copy succeeds or fails.
        val bytes = arrayPool.get(ByteArray::class.java, 64 * 1024) as ByteArray
        var success = false
        var fos: OutputStream? = null
        try {
            fos = FileOutputStream(file)
            while (true) {
                // read can return fewer bytes than the buffer holds, so only total bytes are
                // written, and -1 marks the end of the stream.
                val total = data!!.read(bytes)
                if (total == -1) {
                    break
                }
                fos.write(bytes, 0, total)
            }
            fos.close()
            success = true
        } catch (e: IOException) {
            Log.isLoggable("StreamEncoder", Log.DEBUG)
        } finally {
            if (fos != null) {
                try {
                    fos.close()
                } catch (e: IOException) {
                    // Do nothing.
                }
            }
            arrayPool.put(bytes)
        }
        return success
    }

    override fun stopFling() {
        (value as NestedScrollView).`ۦۖۛ`.abortAnimation()
    }

    override fun onFling(velocity: Float): Boolean {
        // A zero velocity changes nothing and returns false.
        if (velocity == 0f) {
            return false
        }
        // Any fling already running is aborted first. The new velocity is truncated to an Int, so
        // 1234.9f becomes 1234.
        stopFling()
        (value as NestedScrollView).`ۦۖۤ`(velocity.toInt())
        return true
    }

    override fun onPermissionResult(success: Boolean) {
        // value must be the activity. On failure a toast shows the permission failure string.
        val activity = value as BaseActivity
        if (success) {
            activity.showPrintFloat()
        } else {
            ToastUtils.show(activity, activity.getString(R.string.float_window_require_permission_failed))
        }
    }

    fun onSubmit(operation: Operation?) {
        val state = (value as Wrapper).host.value as u6e6u6d9u6e7
        // Only a PendingOp is recorded in `ۦۖۚ`. Other operations still go through the prepend and
        // append checks.
        val pendingOp = if (operation is PendingOp) operation else null

        // All updates happen under the Pool stored in the kind 17 holder, so submissions that take
        // the same lock are serialized.
        synchronized(state.`ۦۖۛ` as sync.Pool) {
            if (pendingOp != null) state.`ۦۖۚ` = pendingOp
            val prepend = state.`ۦۖۤ` as u6e6u6d7u6e0
            val append = state.`ۦۖۥ` as u6e6u6d7u6e0
            // The prepend and append slots are checked separately for their own LoadType, so a
            // single operation may be stored in both.
            if (ListInserter.shouldPrioritizeOver(operation, prepend.`ۦۖۥ` as Operation?, LoadType.PREPEND)) {
                prepend.`ۦۘۨ`(operation)
            }
            if (ListInserter.shouldPrioritizeOver(operation, append.`ۦۖۥ` as Operation?, LoadType.APPEND)) {
                append.`ۦۘۨ`(operation)
            }
        }
    }

    fun add(node: LayoutNode) {
        // An unattached node is only logged and is still added to the set.
        if (!node.isAttached()) {
            diagnostics.Logger.error("DepthSortedSet.add called on an unattached node")
        }
        @Suppress("UNCHECKED_CAST")
        (value as DepthSortedSet<LayoutNode>).add(node)
    }

    override fun build(registry: LoaderRegistry): Loader {
        // registry is unused, and each call wraps the ScrollState stored for kind 27 in a new
        // StateLoader.
        return StateLoader(1, value as ScrollState)
    }

}
