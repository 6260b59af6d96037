/*
 * Implements one function object that serves many one-argument callbacks: the constructor captures
 * two values and an integer kind, and invoke casts first, second and the argument to the types
 * that kind expects before running that branch. The branches cover restore and prefetch work
 * launched from dialogs, Compose placement and disposable effects, coroutine and channel cleanup,
 * and SQLite writes to the record table and WorkManager tables. Instances share no state; each
 * branch reads only its own captured pair and argument. A kind whose values do not fit its casts
 * throws ClassCastException at the first mismatch, and any kind outside 0 to 28 runs the last
 * branch.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package app.backup

import android.content.DialogInterface
import android.os.Handler
import android.view.View

import androidx.collection.MutableScatterSet
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsHolder
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import androidx.compose.ui.layout.Placeable
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.model.Dependency
import androidx.work.impl.model.DependencyDao
import androidx.work.impl.model.Preference
import androidx.work.impl.model.PreferenceDao
import androidx.work.impl.model.SystemIdInfo
import androidx.work.impl.model.SystemIdInfoDao
import androidx.work.impl.model.WorkName
import androidx.work.impl.model.WorkNameDao
import androidx.work.impl.model.WorkProgress
import androidx.work.impl.model.WorkProgressDao
import androidx.work.impl.model.WorkTag
import androidx.work.impl.model.WorkTagDao
import androidx.work.impl.model.WorkTypeConverters

import app.config.ConfigItem
import app.config.DexUiState
import app.config.ui.ConfigListDialog
import app.config.ui.ConfigListFragment
import app.config2.CollectionConfig
import app.config2.RecordEntity
import app.loading.LoadingDialog
import app.ui2.RecordDao
import app.viewmodel.PrefetchJob

import com.google.android.material.textfield.TextInputLayout

import galvaro.treeItems

import java.util.concurrent.CancellationException

import jobs.LaunchedTask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch

import loader.ApkLoader

import me.galriZo.feature.config.ui.ConfigActivity
import me.galrizo.lite.R

import app.hook2.ToastUtils

/**
 * Shared function object for several one-argument callbacks; [kind] selects
 * which body runs, [first] and [second] hold the captured values.
 */
class SwitchLambda(
    @JvmField val first: Any?,
    @JvmField val kind: Int,
    @JvmField val second: Any?
) : (Any?) -> Any? {

    /**
     * Most kinds return Unit, but kinds 3, 8, 27, 28 and the last branch return the
     * DisposableEffectResult built by onDispose, kind 9 returns a new f0.ResultHolder, and kind 23
     * returns the changed-row count.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // The restore runs on Dispatchers.IO inside the view lifecycle scope, and
            // invokeOnCompletion fires on cancellation as well as on a normal end, so the progress
            // dialog is dismissed even if the view is destroyed mid-restore.
            0 -> {
                val store = first as BackupFragment
                val holder = second as CloudItem
                val dialog = p1 as DialogInterface
                val uri = holder.uri
                val progress = LoadingDialog(store.requireContext(), "Recovering... ")
                progress.show()
                // RestoreFromUriTask tells the result once the restore has ended; the loading
                // dialog is dismissed then too.
                store.viewLifecycleOwner.lifecycleScope.launch(
                    Dispatchers.IO,
                    block = RestoreFromUriTask(store, uri, null)
                ).invokeOnCompletion { progress.dismiss() }
                return Unit
            }
            // Same flow as kind 0, except that the source is the url string of the
            // RestoreCloudItem and RestoreFromPathTask takes the path before the fragment.
            1 -> {
                val store = first as BackupFragment
                val holder = second as RestoreCloudItem
                val dialog = p1 as DialogInterface
                val path = holder.url
                val progress = LoadingDialog(store.requireContext(), "Recovering... ")
                progress.show()
                // As in the URI branch, RestoreFromPathTask tells the result when it has ended.
                store.viewLifecycleOwner.lifecycleScope.launch(
                    Dispatchers.IO,
                    block = RestoreFromPathTask(path, store, null)
                ).invokeOnCompletion { progress.dismiss() }
                return Unit
            }
            // The x and y offsets are converted with roundToPx in the placement scope's density,
            // so at density 2 an x of 4.3 becomes 8.6 px and is placed at 9.
            2 -> {
                val holder = first as c0.OffsetNode
                val placeable = second as Placeable
                val scope = p1 as Placeable.PlacementScope
                val flag = holder.rtlAware
                val amount = holder.x
                // placeRelative mirrors the x offset in right-to-left layouts, while place always
                // measures it from the left edge.
                if (flag) {
                    with(scope) { placeable.placeRelative(amount.roundToPx(), holder.y.roundToPx()) }
                } else {
                    with(scope) { placeable.place(amount.roundToPx(), holder.y.roundToPx()) }
                }
                return Unit
            }
            3 -> {
                val insetsHolder = first as WindowInsetsHolder
                val view = second as View
                val scope = p1 as DisposableEffectScope
                // The insets listener is registered only when the count goes from zero to one, so
                // repeated invocations share one registration; disposing counts down again.
                insetsHolder.incrementAccessors(view)
                // The returned result runs the matching decrement when the effect leaves the
                // composition or restarts with new keys, so every increment is paired with one
                // decrement.
                return scope.onDispose { insetsHolder.decrementAccessors(view) }
            }
            4 -> {
                val fragment = first as ConfigListFragment
                // The single entity is wrapped in an array because PrefetchJob takes an array of
                // configs.
                val configs = arrayOf(second as CollectionConfig)
                val dialog = p1 as DialogInterface
                val viewModel = fragment.collectionViewModel
                val scope = viewModel.viewModelScope
                // The job runs on Dispatchers.IO in the view model scope, so it keeps running
                // after the fragment and dialog are gone and is cancelled only when the view model
                // is cleared.
                scope.launch(Dispatchers.IO, block = PrefetchJob(viewModel, configs, null, 0) as suspend CoroutineScope.() -> Unit)
                return Unit
            }
            5 -> {
                val activity = first as ConfigActivity
                val item = second as ConfigItem
                val dialog = p1 as DialogInterface
                // applyCollection runs before the comparison so that currentConfig already
                // reflects the chosen item; if currentConfig returns null the left side is null,
                // so dirty becomes true whenever savedConfig is non-null, and this branch never
                // sets dirty back to false.
                activity.applyCollection(item)
                // The screen is only marked changed when its config differs from the saved one.
                if (activity.currentConfig()?.toString() != activity.savedConfig) {
                    activity.dirty = true
                }
                // The dialog is closed once the chosen item has been applied.
                ConfigActivity.dismissDialog(dialog, true)
                return Unit
            }
            // The chosen Int goes to the captured callback before the dialog is dismissed; an
            // argument that is not an Int fails the cast before either step happens.
            6 -> {
                val callback = first as (Any?) -> Any?
                val dialog = second as ConfigListDialog
                val value = p1 as Int
                callback.invoke(value)
                dialog.dismiss()
                return Unit
            }
            // Cancels and clears the owner's job, then resumes the pending continuation with a
            // successful Unit and clears it, so a second call finds both fields null and does
            // nothing more.
            7 -> {
                val owner = first as f0.JobOwner
                val entry = second as f0.PendingEntry
                val result = p1 as Throwable?
                val unit = Unit
                owner.job?.cancel()
                owner.job = null
                entry.continuation?.resumeWith(Result.success(unit))
                entry.continuation = null
                return unit
            }
            // The captured key is removed from the holder's mapping as soon as the effect runs;
            // the onDispose body is empty, so nothing is put back when the effect leaves.
            8 -> {
                val holder = first as f0.ResultHolder
                val value = second
                val scope = p1 as DisposableEffectScope
                (holder.mapping as MutableMap<Any?, Any?>).remove(value)
                return scope.onDispose { }
            }
            // Returns a new f0.ResultHolder built from the source, the map argument and the
            // target, in that constructor order, instead of Unit.
            9 -> {
                val source = first as d1.SourceNode
                val other = second as d1.TargetNode
                val map = p1 as Map<Any?, Any?>
                return f0.ResultHolder(source, map, other)
            }
            // state.value is read at call time, so each rebuild of the lazy list content sees the
            // current DexUiState; when rootNode is null no tree items are added.
            10 -> {
                val state = first as State<*>
                val loader = second as ApkLoader
                val scope = p1 as LazyListScope
                (state.value as DexUiState).rootNode?.let { data ->
                    data.children.let { node ->
                        scope.treeItems(node, 0, loader, "")
                    }
                }
                return Unit
            }
            11 -> {
                val target = first as p0.InsetsTarget
                val left = second as WindowInsets
                val right = p1 as WindowInsets
                // union takes the larger value on each side, so left and top insets of 10 and 0
                // united with 4 and 8 give 10 and 8.
                target.insets.value = left.union(right)
                return Unit
            }
            // The captured job is cancelled before the new state is offered; trySend never
            // suspends, and on a full or closed channel it returns a failed result instead of
            // throwing.
            12 -> {
                val holder = first as Job
                val sink = second as SendChannel<ConstraintsState>
                val value = p1 as ConstraintsState
                holder.cancel(null)
                sink.trySend(value)
                return Unit
            }
            13 -> {
                val fragment = first as Fragment
                val editor = second as TextInputLayout
                val dialog = p1 as DialogInterface
                val text = editor.editText?.text.toString().trim()
                val progress = LoadingDialog(fragment.requireContext(), fragment.getString(R.string.data_loading))
                progress.show()
                val scope = fragment.viewLifecycleOwner.lifecycleScope
                // Launching on Dispatchers.Main posts the block rather than running it inline, so
                // the input dialog below is dismissed before LaunchedTask starts while the
                // progress dialog stays up.
                scope.launch(Dispatchers.Main, block = LaunchedTask(text, fragment, progress, null, 21))
                dialog.dismiss()
                return Unit
            }
            14 -> {
                val sink = first as ControlledComposition
                val next = second as MutableScatterSet<Any>?
                val result = p1
                // A null argument throws NullPointerException at the !! before either step;
                // otherwise the write is recorded on the composition and also added to the set
                // when one was captured.
                sink.recordWriteOf(result!!)
                next?.add(result)
                return Unit
            }
            15 -> {
                val state = first as s0.RecomposerState
                var cause = second as Throwable?
                var other = p1 as Throwable?
                synchronized(state.stateLock) {
                    // A CancellationException as the second throwable is dropped and any other is
                    // attached to the first as suppressed, so IOException plus
                    // CancellationException stores the bare IOException.
                    if (cause != null) {
                        if (other != null) {
                            if (other is CancellationException) {
                                other = null
                            }
                            if (other != null) {
                                cause!!.addSuppressed(other)
                            }
                        }
                    } else {
                        cause = null
                    }
                    state.closeCause = cause
                    val job = state.state
                    val shut = Recomposer.State.ShutDown
                    job.value = shut
                }
                return Unit
            }
            16 -> {
                val holder = first as sc.HandlerOwner
                val task = second as Runnable
                val cause = p1 as Throwable?
                holder.handler.removeCallbacks(task)
                return Unit
            }
            17 -> {
                val host = first as RecordDao
                val items = second as Array<RecordEntity>
                val connection = p1 as SQLiteConnection
                // The captured array is spread into the DAO's vararg insert in one call.
                host.insert(*items)
                return Unit
            }
            18 -> {
                val from = first as String
                val to = second as String
                // BETWEEN is inclusive, so rows whose time equals either bound are deleted as
                // well; finally closes the statement even when step throws.
                val statement = (p1 as SQLiteConnection)
                    .prepare("DELETE FROM RecordEntity WHERE time BETWEEN ? and ?")
                try {
                    statement.bindText(1, from)
                    statement.bindText(2, to)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            // This kind, the next three, and kinds 25 and 26 each hand the captured entity to the
            // insert method of the matching WorkManager DAO.
            19 -> {
                val owner = first as DependencyDao
                val arg = second as Dependency
                val db = p1 as SQLiteConnection
                owner.insertDependency(arg)
                return Unit
            }
            20 -> {
                val owner = first as PreferenceDao
                val arg = second as Preference
                val db = p1 as SQLiteConnection
                owner.insertPreference(arg)
                return Unit
            }
            21 -> {
                val owner = first as SystemIdInfoDao
                val arg = second as SystemIdInfo
                val db = p1 as SQLiteConnection
                owner.insertSystemIdInfo(arg)
                return Unit
            }
            22 -> {
                val owner = first as WorkNameDao
                val arg = second as WorkName
                val db = p1 as SQLiteConnection
                owner.insert(arg)
                return Unit
            }
            23 -> {
                val owner = first as WorkInfo.State
                val id = second as String
                val db = p1 as SQLiteConnection
                // stateToInt turns the state into the integer kept in the table, and
                // getTotalChangedRows reads the connection's change count after step, so the
                // result is 1 when the id matched a row and 0 when it did not.
                val statement = db.prepare("UPDATE workspec SET state=? WHERE id=?")
                return try {
                    statement.bindLong(1, WorkTypeConverters.stateToInt(owner).toLong())
                    statement.bindText(2, id)
                    statement.step()
                    getTotalChangedRows(db)
                } finally {
                    statement.close()
                }
            }
            24 -> {
                val owner = first as Data
                val id = second as String
                val statement = (p1 as SQLiteConnection)
                    .prepare("UPDATE workspec SET output=? WHERE id=?")
                try {
                    // The Data is serialised with toByteArrayInternalV1 and stored as a blob in
                    // the row's output column; unlike kind 23, no changed-row count is returned.
                    statement.bindBlob(1, Data.toByteArrayInternalV1(owner))
                    statement.bindText(2, id)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            25 -> {
                val owner = first as WorkProgressDao
                val arg = second as WorkProgress
                val db = p1 as SQLiteConnection
                owner.insert(arg)
                return Unit
            }
            26 -> {
                val owner = first as WorkTagDao
                val arg = second as WorkTag
                val db = p1 as SQLiteConnection
                owner.insert(arg)
                return Unit
            }
            27 -> {
                val owner = first as w.ItemHost
                val item = second
                val scope = p1 as DisposableEffectScope
                // The item is passed to the owner's sink and active is set to true; the empty
                // onDispose leaves active true after the effect ends.
                owner.sink(item)
                owner.active.value = true
                return scope.onDispose { }
            }
            28 -> {
                val scope = first as CoroutineScope
                val owner = second as w.ItemNode
                val effectScope = p1 as DisposableEffectScope
                // UNDISPATCHED runs owner.run on the calling thread up to its first suspension
                // before launch returns; the empty onDispose does not cancel the job, so it lasts
                // as long as the captured scope.
                scope.launch(start = CoroutineStart.UNDISPATCHED) { owner.run() }
                return effectScope.onDispose { }
            }
            else -> {
                // Every kind not matched above lands here, so it only works when first and second
                // are both w.ItemNode and the argument is a DisposableEffectScope.
                val owner = first as w.ItemNode
                val item = second as w.ItemNode
                val scope = p1 as DisposableEffectScope
                // The item is added on every call, so calling twice adds it twice; disposing
                // takes it out again.
                owner.children.add(item)
                return scope.onDispose { owner.children.remove(item) }
            }
        }
    }
}
