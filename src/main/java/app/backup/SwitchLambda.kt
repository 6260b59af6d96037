package app.backup

import android.content.DialogInterface
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import c0.u6e6u6d7u6d6
import c0.u6e6u6d7u6e1
import c0.u6e6u6d8u6d6
import c0.u6e6u6d8u6d7

import ui.compose.lambda.u6e6u6d8u6db

import app.config.ConfigItem
import config.ConfigUiState

import configs.ConfigsFragment
import configs.OptionDialog

import dao.ItemDaoImpl

import dialog.LoadingDialog

import entity.ConfigEntity
import entity.ItemEntity

import input.TextInputFragment

import java.util.concurrent.CancellationException

import jobs.LaunchedTask

import app.bridge.u6e6u6d7u6e8

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import me.galriZo.feature.config.ui.ConfigActivity
import me.galrizo.lite.R

import picker.IntSelectCallback

import rc.u6e6u6d9u6e6

import s0.u6e6u6d7u6da
import s0.u6e6u6d7u6e2
import s0.u6e6u6d9u6d6
import s0.u6e6u6d9u6e1
import s0.u6e6u6dau6d9

import app.hook2.ToastUtils

import viewmodel.ConfigsTask
import viewmodel.ConfigsViewModel

import z3.u6e6u6d7u6d9
import z3.u6e6u6d8u6e4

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
     * Each branch casts [first], [second] and the argument to the types its callers pass, so a
     * caller whose kind does not match its values fails with ClassCastException, not a silent
     * no-op.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val store = first as BackupFragment
                val holder = second as UriBackup
                val dialog = p1 as DialogInterface
                val uri = holder.uri
                val progress = LoadingDialog(store.requireContext(), "Recovering... ")
                progress.show()
                val result = runCatching {
                    // launch only starts the restore coroutine, so runCatching here catches a
                    // failure to start the job, not a failure inside RestoreFromUriTask; the
                    // success toast can appear before the restore has finished.
                    store.viewLifecycleOwner.lifecycleScope.launch(
                        Dispatchers.IO,
                        block = RestoreFromUriTask(store, uri, null)
                    )
                }
                // The success and failure branches are mutually exclusive, so the loading dialog
                // is dismissed exactly once.
                if (!result.isFailure) {
                    progress.dismiss()
                    ToastUtils.show(store.requireContext(), store.getString(R.string.backup_tip_restore_success))
                }
                result.exceptionOrNull()?.let {
                    progress.dismiss()
                    ToastUtils.show(store.requireContext(), store.getString(R.string.backup_tip_restore_failure))
                }
                return Unit
            }
            1 -> {
                val store = first as BackupFragment
                val holder = second as PathBackup
                val dialog = p1 as DialogInterface
                val path = holder.path
                val progress = LoadingDialog(store.requireContext(), "Recovering... ")
                progress.show()
                val result = runCatching {
                    // As in the URI branch, only errors thrown while launching reach the failure
                    // toast; errors inside RestoreFromPathTask on Dispatchers.IO do not.
                    store.viewLifecycleOwner.lifecycleScope.launch(
                        Dispatchers.IO,
                        block = RestoreFromPathTask(path, store, null)
                    )
                }
                // The success toast here reports that the restore was launched, not that it
                // completed.
                if (!result.isFailure) {
                    progress.dismiss()
                    ToastUtils.show(store.requireContext(), store.getString(R.string.backup_tip_restore_success))
                }
                result.exceptionOrNull()?.let {
                    progress.dismiss()
                    ToastUtils.show(store.requireContext(), store.getString(R.string.backup_tip_restore_failure))
                }
                return Unit
            }
            2 -> {
                val holder = first as u6e6u6d7u6d6
                val config = second as u6e6u6d8u6db
                val scope = p1 as c2.u6e6u6d8u6da
                val flag = holder.O
                val amount = holder.`ۦۗۢ`
                if (flag) {
                    c2.u6e6u6d8u6da.`ۦۖۥ`(scope, config, scope.`ۦۗۦ`(amount), scope.`ۦۗۦ`(holder.`ۦۗۧ`))
                } else {
                    c2.u6e6u6d8u6da.`ۦۖۦ`(scope, config, scope.`ۦۗۦ`(amount), scope.`ۦۗۦ`(holder.`ۦۗۧ`))
                }
                return Unit
            }
            3 -> {
                val listener = first as u6e6u6d8u6d7
                val view = second as View
                val insets = p1 as u6e6u6d7u6da
                val attach = listener.`ۦۗ۬`
                // The attach listener is registered only when the count goes from zero to one, so
                // repeated invocations share one registration.
                if (listener.`ۦۗ۫` == 0) {
                    u6e6u6d7u6d9.`ۦۖۚ`(view, attach)
                    // A view already in a window will not receive a fresh attach callback, so
                    // insets are requested directly.
                    if (view.isAttachedToWindow) {
                        view.requestApplyInsets()
                    }
                    view.addOnAttachStateChangeListener(attach)
                    u6e6u6d8u6e4.`ۦۖۜ`(view, attach)
                }
                // The count rises on every call, including the first, and the returned object is
                // built with kind 0 and the same view.
                listener.`ۦۗ۫`++
                return u6e6u6d8u6d6(listener, 0, view)
            }
            4 -> {
                val activityHolder = first as ConfigsFragment
                // The single entity is wrapped in an array because ConfigsTask takes an array of
                // configs.
                val configs = arrayOf(second as ConfigEntity)
                val dialog = p1 as DialogInterface
                val value = activityHolder.viewModelLazy.value as ConfigsViewModel
                val lifecycle = value.viewModelScope
                lifecycle.launch(Dispatchers.IO, block = ConfigsTask(value, configs, null, 0))
                return Unit
            }
            5 -> {
                val activity = first as ConfigActivity
                val item = second as ConfigItem
                val dialog = p1 as DialogInterface
                activity.applyConfig(item, false)
                // The save button is only touched when the activity reports unsaved changes.
                if (!activity.isSaved) {
                    activity.binding.saveButton.`ۦۖ۠`(true)
                }
                // The dialog is marked closable again once the chosen item has been applied.
                ConfigActivity.setDialogClosable(dialog, true)
                return Unit
            }
            6 -> {
                val callback = first as IntSelectCallback
                val dialog = second as OptionDialog
                val value = p1 as Int
                callback.invoke(value)
                // The callback receives the selected value before the option dialog's method is
                // called.
                dialog.`ۦۘۜ`()
                return Unit
            }
            7 -> {
                val owner = first as f0.u6e5u6e1u6ecu6e5
                val entry = second as f0.u6e6u6d6u6e2
                val result = p1 as m2.u6e6u6d6u6ec
                val unit = Unit
                // The stored reference is acted on and then cleared, so a second call finds null
                // and does nothing.
                owner.`ۦۗۢ`?.`ۦۖۨ`()
                owner.`ۦۗۢ` = null
                // The entry's pending field receives Unit once and is then set to null.
                entry.`ۦۖۨ`?.`ۦۘۦ`(unit)
                entry.`ۦۖۨ` = null
                return unit
            }
            8 -> {
                val holder = first as f0.u6e6u6d8u6e4
                val value = second
                val insets = p1 as u6e6u6d7u6da
                holder.`ۦۖۚ`.`ۦۖۧ`(value)
                return u6e6u6d8u6d6(holder, 1, value)
            }
            9 -> {
                val source = first as d1.u6e6u6d6u6e0
                val other = second as d1.u6e6u6d6u6e2
                val map = p1 as Map<*, *>
                return f0.u6e6u6d8u6e4(source, map, other)
            }
            10 -> {
                val state = first as u6e6u6dau6d9
                val context = second as me.u6e6u6d6u6eb
                val font = p1 as e0.u6e6u6d6u6e1
                (state.value as ConfigUiState).appInfo?.let { data ->
                    data.icon?.let { node ->
                        ke.u6e6u6d6u6e8.`ۦۖۦ`(font, node, 0, context, "")
                    }
                }
                return Unit
            }
            11 -> {
                val target = first as p0.u6e6u6d6u6e0
                val left = second as c0.u6e6u6d8u6d9
                val right = p1 as c0.u6e6u6d8u6d9
                target.`ۦۖ۫`.value = u6e6u6d7u6e1(left, right)
                return Unit
            }
            12 -> {
                val holder = first as u6e6u6d9u6e6
                val sink = second as tc.u6e6u6d6u6dc
                val value = p1 as q6.u6e6u6d6u6ec
                holder.`ۦۖۡ`(null)
                sink.`ۦۖ۠`(value)
                return Unit
            }
            13 -> {
                val fragment = first as TextInputFragment
                val editor = second as ld.u6e6u6d6u6eb
                val dialog = p1 as DialogInterface
                // A missing EditText gives the text "null" through toString, which is then
                // trimmed; an empty field gives an empty string.
                val text = editor.editText?.text.toString().trim()
                val progress = LoadingDialog(fragment.requireContext(), fragment.getString(R.string.data_loading))
                progress.show()
                val scope = fragment.viewLifecycleOwner.lifecycleScope
                // The task receives the progress dialog, so dismissing it is left to that task;
                // the input dialog itself is closed right away.
                scope.launch(Dispatchers.Main, block = LaunchedTask(text, fragment, progress, null, 21))
                dialog.dismiss()
                return Unit
            }
            14 -> {
                val sink = first as u6e6u6d7u6e2
                val next = second as t.u6e6u6d7u6da?
                val result = p1
                // The result goes to the sink first and then to the next handler, which may be
                // null.
                sink.`ۦۗۥ`(result)
                next?.`ۦۖ۫`(result)
                return Unit
            }
            15 -> {
                val state = first as u6e6u6d9u6d6
                var cause = second as Throwable?
                var other = p1 as Throwable?
                synchronized(state.`ۦۖ۬`) {
                    if (cause != null) {
                        if (other != null) {
                            // A cancellation from the second throwable is dropped, so only a real
                            // second failure is attached to the first cause.
                            if (other is CancellationException) {
                                other = null
                            }
                            if (other != null) {
                                u6e6u6d7u6e8.`ۦۖۨ`(cause, other)
                            }
                        }
                    } else {
                        // When there is no first cause the stored cause is null even if the second
                        // throwable is set.
                        cause = null
                    }
                    state.`ۦۖۢ` = cause
                    val job = state.`ۦۗ۬`
                    val shut = u6e6u6d9u6e1.ShutDown
                    // The job is moved to ShutDown after the cause is stored, whatever the cause
                    // is.
                    job.`ۦۖۛ`(null, shut)
                }
                return Unit
            }
            16 -> {
                val holder = first as sc.u6e5u6e1u6ecu6e5
                val task = second as androidx.fragment.app.u6e6u6d6u6e2
                val cause = p1 as Throwable?
                holder.`ۦۖۥ`.removeCallbacks(task)
                return Unit
            }
            17 -> {
                val host = first as ItemDaoImpl
                val items = second as Array<ItemEntity>
                val dialog = p1 as v5.u6e6u6d6u6eb
                host.insertAdapter.`ۦۗۗ`(dialog, items)
                return Unit
            }
            18 -> {
                val from = first as String
                val to = second as String
                val statement = (p1 as v5.u6e6u6d6u6eb)
                    .`ۦۘۥ`("DELETE FROM RecordEntity WHERE time BETWEEN ? and ?")
                try {
                    statement.`ۦۗۨ`(1, from)
                    statement.`ۦۗۨ`(2, to)
                    statement.`ۦۗ۠`()
                } finally {
                    // The statement is closed in finally so a failing execute does not leak it.
                    statement.close()
                }
                return Unit
            }
            19 -> {
                val owner = first as u6.u6e6u6d6u6e8
                val arg = second as u6.u6e6u6d6u6eb
                val db = p1 as v5.u6e6u6d6u6eb
                owner.`ۦۖۨ`.`ۦۗ۠`(db, arg)
                return Unit
            }
            20 -> {
                val owner = first as u6.u6e5u6e1u6ecu6e5
                val arg = second as u6.u6e6u6d6u6ec
                val db = p1 as v5.u6e6u6d6u6eb
                owner.`ۦۖۨ`.`ۦۗ۠`(db, arg)
                return Unit
            }
            21 -> {
                val owner = first as u6.u6e6u6d6u6e6
                val arg = second as u6.u6e6u6d6u6e0
                val db = p1 as v5.u6e6u6d6u6eb
                owner.`ۦۖۨ`.`ۦۗ۠`(db, arg)
                return Unit
            }
            22 -> {
                val owner = first as u6.u6e6u6d6u6e5
                val arg = second as u6.u6e6u6d6u6e4
                val db = p1 as v5.u6e6u6d6u6eb
                owner.`ۦۖۨ`.`ۦۗ۠`(db, arg)
                return Unit
            }
            23 -> {
                val owner = first as m6.u6e6u6d7u6ec
                val id = second as String
                val db = p1 as v5.u6e6u6d6u6eb
                // The state value comes from the owner and is bound as a long in slot 1, and the
                // id in slot 2.
                val statement = db.`ۦۘۥ`("UPDATE workspec SET state=? WHERE id=?")
                // The branch returns the value of the last call in the try block; the statement is
                // still closed if any step throws.
                return try {
                    statement.`ۦۖۢ`(1, sf.u6e5u6e1u6ecu6e5.`ۦۘۘ`(owner).toLong())
                    statement.`ۦۗۨ`(2, id)
                    statement.`ۦۗ۠`()
                    ic.u6e6u6d6u6eb.`ۦۗۨ`(db)
                } finally {
                    statement.close()
                }
            }
            24 -> {
                val owner = first as m6.u6e6u6d6u6e2
                val id = second as String
                val statement = (p1 as v5.u6e6u6d6u6eb)
                    .`ۦۘۥ`("UPDATE workspec SET output=? WHERE id=?")
                try {
                    // Slot 1 takes the value computed from the owner and slot 2 the id; the
                    // statement is always closed.
                    statement.`ۦۖۦ`(1, com.bumptech.glide.u6e5u6e1u6ecu6e5.`ۦۗۘ`(owner))
                    statement.`ۦۗۨ`(2, id)
                    statement.`ۦۗ۠`()
                } finally {
                    statement.close()
                }
                return Unit
            }
            25 -> {
                val owner = first as u6.u6e6u6d6u6d7
                val arg = second as u6.u6e6u6d6u6d9
                val db = p1 as v5.u6e6u6d6u6eb
                owner.`ۦۖۨ`.`ۦۗ۠`(db, arg)
                return Unit
            }
            26 -> {
                val owner = first as u6.u6e6u6d7u6ec
                val arg = second as u6.u6e6u6d7u6eb
                val db = p1 as v5.u6e6u6d6u6eb
                owner.`ۦۖۨ`.`ۦۗ۠`(db, arg)
                return Unit
            }
            27 -> {
                val owner = first as w.u6e6u6d7u6db
                val item = second as w.O
                val scope = p1 as u6e6u6d7u6da
                owner.`ۦۖ۫`.`ۦۖۨ`(item)
                // The flag is set to true only after the item has been passed on.
                owner.`ۦۖۨ`.value = true
                return u6e6u6d8u6d6(owner, 4, item)
            }
            28 -> {
                val scope = first as CoroutineScope
                val owner = second as w.u6e6u6d8u6d9
                val insets = p1 as u6e6u6d7u6da
                // UNDISPATCHED runs the coroutine in the caller's thread until its first
                // suspension, before this call returns.
                scope.launch(start = CoroutineStart.UNDISPATCHED, block = n0.u6e6u6d6u6e1(owner, null))
                return w.u6e6u6d8u6d8()
            }
            else -> {
                val owner = first as w.u6e6u6d8u6d9
                val item = second as w.u6e6u6d8u6d9
                val insets = p1 as u6e6u6d7u6da
                // The item is added on every call, so calling twice adds it twice; the returned
                // object uses kind 5.
                owner.`ۦۖۤ`.add(item)
                return u6e6u6d8u6d6(owner, 5, item)
            }
        }
    }
}
