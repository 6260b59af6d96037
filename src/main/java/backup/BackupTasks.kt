/*
 * Top-level suspend functions, each doing one step for a screen, a view model or a UI node. Most
 * read their inputs from the activity, fragment or node passed in and either launch work in a view
 * model scope or collect a flow until it completes or is cancelled. They share no state of their
 * own. applySelection reuses runRecordTransaction for its action 2, while the rest stand alone.
 */
package backup

import android.net.Uri
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.u6e6u6d7u6e0
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.cachedIn
import animation.AnimatedFloat
import animation.AnimationFunctions
import callbacks.IndexedCallback
import checker.PackageChecks
import com.thegrizzlylabs.sardineandroid.model.Allprop
import com.thegrizzlylabs.sardineandroid.model.Propfind
import common.IndexedLambda
import common.buildDialog
import config.AppItemsTask
import config.HookItemsTask
import davmodel.DavFile
import flowcollect.RefCollector
import interaction.GestureNode
import interaction.InteractionNode
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import lazylist.ListScrollState
import mainui.MainCallbacks
import me.galriZo.core.base.BaseActivity
import me.galriZo.feature.main.ui.MainActivity
import me.galriZo.feature.record.ui.RecordActivity
import me.galriZo.feature.record.ui.RecordDetailActivity
import me.galrizo.lite.R
import model.AppItem
import model.HookItem
import org.json.JSONObject
import pointer.PointerInputNode
import producer.ChannelOwner
import record.RecordJobs
import record.RecordSourceFactory
import record.RecordViewModel
import recordui.RecordUiJobs
import remote.WebDavAccess
import selection.SelectionFragment
import settings.BackupSettings
import state.MutableIntValue
import support.PanelState
import support.SupportFunctions
import update.UpdateJobs
import work.ScreenCollector
import work.ViewModelTask
import java.util.Date

/** Refreshes the packages to check and hands the ones [PackageChecks] returns to the record view model. */
suspend fun checkInstalledPackages(activity: BaseActivity) {
    try {
        // This runs before needCheckPacks is read, so findChanged gets the refreshed list.
        activity.ensureNeedCheckPackages()
        val changed = PackageChecks.findChanged(activity, activity.needCheckPacks)
        // An empty result launches no job.
        if (changed.isNotEmpty()) {
            val viewModel = activity.recordViewModel
            val packages = changed.toTypedArray()
            // The job runs on the IO dispatcher in the view model scope, so it outlives this call
            // and is cancelled when the view model is cleared.
            viewModel.viewModelScope.launch(Dispatchers.IO, block = RecordJobs(viewModel, packages, null, 0))
        }
    } catch (e: Exception) {
        // Any exception from refreshing or comparing is logged and swallowed, so the caller's
        // coroutine keeps running.
        SupportFunctions.logError(e)
    }
}

/** Moves the list to [index] at offset 0 and requests a new measure pass. */
suspend fun snapToItem(listState: ListScrollState, index: Int) {
    val position = listState.scrollPosition
    // Pending prefetch is dropped only when the target differs: at index 5 with offset 0, a
    // request for 5 skips the cancel but still requests the position below.
    if ((position.index as MutableIntValue).intValue() != index ||
        (position.scrollOffset as MutableIntValue).intValue() != 0
    ) {
        val prefetch = listState.prefetchState
        prefetch.cancel()
        prefetch.currentRequest = null
    }
    position.requestPosition(index, 0)
    // The key is cleared after the request, so the new index is used as it stands.
    position.lastKnownKey = null
    // When remeasurement is null, no measure pass is forced here.
    listState.remeasurement?.forceRemeasure()
}

/** Animates the held value back to 0 with a spring. */
suspend fun animateToZero(holder: u6e6u6d7u6e0) {
    // The cast throws ClassCastException if the field holds anything but an AnimatedFloat.
    val value = holder.`ۦۖۚ` as AnimatedFloat
    // With a visibility threshold of 0.5, the spring counts as settled once the value is within
    // 0.5 of the target.
    val spec = AnimationFunctions.springSpec(stiffness = 400.0f, visibilityThreshold = 0.5f)
    AnimationFunctions.animateTo(value, 0.0f, spec, IndexedLambda(1))
}

suspend fun hidePanel(panel: PanelState) {
    panel.hide()
}

/**
 * await rethrows the exception if the deferred failed.
 */
suspend fun awaitResult(deferred: Deferred<*>): Any? = deferred.await()

/** Fetches the latest release info and, when it names another version, shows the update dialog. */
suspend fun showUpdateDialog(activity: MainActivity) {
    // The fetch runs on IO, and a null payload ends without a dialog.
    val payload = withContext(Dispatchers.IO, UpdateJobs(2, null, 0)) as JSONObject?
    payload ?: return

    // optString gives an empty string for a missing key, which returns here.
    val latestVersion = payload.optString("name")
    if (latestVersion.isEmpty()) return
    // A name equal to the literal 2.0.0 shows no dialog.
    if (latestVersion == "2.0.0") return

    val detail = payload.optString("body")
    val startIndex = detail.indexOf("更新记录")

    // When the marker is found, the text after its four characters is kept: a marker at index 3
    // keeps the text from index 7 on. Otherwise the whole body is kept.
    val content = if (startIndex != -1) {
        detail.substring(startIndex + 4)
    } else {
        detail
    }.trim()

    // A body that is empty after trimming falls back to the default message.
    val message = content.ifEmpty { activity.getString(R.string.main_update_default_message) }
    buildDialog(
        requireActivity = activity,
        title = "${activity.getString(R.string.main_version_update)}$latestVersion",
        message = message,
        confirmText = activity.getString(R.string.main_go_upgrade),
        onConfirm = MainCallbacks(activity, 2),
        cancelText = activity.getString(R.string.dialog_cancel),
        onCancel = IndexedCallback(19),
    ).show()
}

suspend fun drainFlow(flow: Flow<*>) {
    // collect with no action runs the flow and drops each value, so it returns only when the flow
    // completes, or else when the caller is cancelled.
    flow.collect()
}

/** Builds the record query from the search text and collects the paged results for the screen. */
suspend fun syncRecordSearch(activity: RecordActivity) {
    val recordViewModel = activity.recordViewModel
    val packageName = activity.targetPackage
    val isGlobal = activity.isGlobal
    val keyword = recordViewModel.searchText.value.trim()
    // JSON-encoding and stripping the outer quotes escapes quotes and backslashes, so a"b becomes
    // a\"b before matching and querying.
    val quotedKeyword = Json.encodeToString(
        String.serializer(), keyword
    ).removePrefix("\"").removeSuffix("\"")

    // Conditions are built only when searchSyntax matches the escaped text, and a match with no
    // terms gives null.
    val conditions = if (recordViewModel.searchSyntax.containsMatchIn(quotedKeyword)) {
        val terms = recordViewModel.conditionPattern.findAll(quotedKeyword).map(IndexedLambda(21)).toList()
        // Terms are joined with " AND ", so two terms give "t1 AND t2" after their transform.
        if (terms.isNotEmpty()) terms.joinToString(" AND ", transform = IndexedLambda(22)) else null
    } else {
        null
    }
    // Built conditions are dropped unless advanced search is on.
    val where = if (recordViewModel.advancedSearch.value) conditions else null
    val sourceFactory = RecordSourceFactory(isGlobal, keyword, recordViewModel, packageName, where, quotedKeyword)

    // Each call builds a new Pager. cachedIn keeps its pages in the view model scope, and
    // collectLatest cancels the handling of an older page set when a newer one arrives.
    Pager(recordViewModel.pagingConfig, pagingSourceFactory = sourceFactory)
        .flow
        .cachedIn(recordViewModel.viewModelScope)
        .collectLatest(RecordUiJobs(25, activity, null))
}

/** Forwards the record state of the view model to the detail screen. */
suspend fun observeRecordDetail(activity: RecordDetailActivity) {
    // Reading value creates the view model on first access.
    val viewModel = activity.recordViewModelLazy.value
    viewModel.recordState.collect(ScreenCollector(7, activity))
}

/** Runs a write transaction on the record database. */
suspend fun runRecordTransaction(viewModel: RecordViewModel) {
    com.bumptech.glide.u6e5u6e1u6ecu6e5.`ۦۗۚ`(viewModel.recordDao.db, false, true, IndexedCallback(16))
}

suspend fun collectInteractions(node: InteractionNode) {
    val first = kotlin.jvm.internal.u6e6u6d7u6e5()
    val second = kotlin.jvm.internal.u6e6u6d7u6e5()
    val third = kotlin.jvm.internal.u6e6u6d7u6e5()
    val flow = node.interactions.flow
    // Three objects made fresh for each call go to the collector with the node, so each collection
    // starts from new ones.
    flow.collect(RefCollector(first, second, third, node, 1))
}

suspend fun releaseGesture(gesture: GestureNode) {
    SupportFunctions.awaitRelease(gesture, null)
}

/**
 * Applies the fragment's selection: [action] 0 and 1 hand the selected app and hook entries
 * to the config view model, 2 and 3 start work in the other view models.
 */
suspend fun applySelection(action: Int, fragment: SelectionFragment) {
    val configViewModelLazy = fragment.configViewModelLazy
    // Any other action value does nothing.
    when (action) {
        0 -> {
            val selected = ArrayList<AppItem>()
            for (item in configViewModelLazy.value.appItems.snapshot()) {
                // The selection is looked up again for each item.
                if (fragment.selection().isSelected(item.key())) {
                    selected.add(item)
                }
            }
            val viewModel = configViewModelLazy.value
            // toTypedArray copies the list, so the task gets a fixed array.
            viewModel.viewModelScope.launch(block = AppItemsTask(viewModel, selected.toTypedArray(), null, 0))
        }
        1 -> {
            val selected = ArrayList<HookItem>()
            for (item in configViewModelLazy.value.hookItems.current()) {
                if (fragment.selection().isSelected(item.key())) {
                    // Hook entries are deselected as they are collected, whereas app entries in
                    // action 0 stay selected.
                    fragment.selection().deselect(item.key())
                    selected.add(item)
                }
            }
            val viewModel = configViewModelLazy.value
            viewModel.viewModelScope.launch(block = HookItemsTask(viewModel, selected.toTypedArray(), null))
        }
        2 -> {
            val viewModel = fragment.recordViewModelLazy.value
            // No dispatcher is given here, unlike action 3, which runs on IO.
            viewModel.viewModelScope.launch { runRecordTransaction(viewModel) }
        }
        3 -> {
            val viewModel = fragment.actionsViewModelLazy.value
            viewModel.viewModelScope.launch(Dispatchers.IO, block = ViewModelTask(3, viewModel, null))
        }
    }
}

suspend fun runInScope(owner: ChannelOwner): Any? =
    coroutineScope(RecordJobs(3, owner.channel, null))

/** Runs the node's pointer input handler with the node as its scope. */
suspend fun runPointerHandler(node: PointerInputNode) {
    val handler: PointerInputEventHandler = node.handler
    // with makes the handler the receiver, so the handler's invoke runs with the node as its
    // scope. This needs the node to serve as that scope.
    with(handler) { node.invoke() }
}
