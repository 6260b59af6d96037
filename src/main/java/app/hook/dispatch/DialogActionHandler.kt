package app.hook.dispatch

import android.content.DialogInterface
import android.widget.EditText
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.WorkTypeConverters
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.textfield.TextInputEditText
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CancellationException
import java.util.regex.Pattern
import kotlin.math.abs
import kotlinx.coroutines.Job
import kotlinx.serialization.json.Json
import me.galriZo.core.ui.custom.ChipPreference
import me.galriZo.databinding.ConfigDialogBinding
import me.galriZo.databinding.FragemntConfigDialogBinding
import me.galriZo.databinding.LayoutInputKeywordBinding
import me.galriZo.feature.config.ui.ConfigActivity
import me.galriZo.feature.extension.ui.ClipboardFragment
import me.galriZo.feature.extension.ui.DisableDialogFragment
import me.galriZo.feature.record.ui.RecordActivity
import me.galrizo.lite.R
import app.check.CallerSelector
import app.config.ConfigItem
import app.config.ui.ConfigListFragment
import app.config.ui.ConfigStore
import app.config2.CollectionConfig
import app.db.model.MapWrapper
import app.hook2.DescriptorParser
import app.hook2.ToastUtils
import app.loading.LoadingDialog
import app.navigation.Entry
import app.scroll.ScrollContext
import app.scroll.ScrollNode
import app.scroll.ScrollRequest
import ui.compose.command.ComposeCommand
import ui.compose.lambda.ComposeLambda
import ui.compose.saveable.StateDisposable
import ui.compose.saveable.StateHolder
import widget.ConfigEditView

/**
 * Function object shared by several callbacks; [kind] selects which one runs.
 */
class DialogActionHandler(
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val arg3: Any?,
    @JvmField val kind: Int
) : (Any?) -> Any? {

    /**
     * Builds a kind-7 handler. The flag parameter is not stored and only tells this overload apart
     * from others.
     */
    constructor(state: State<*>, first: ArrayList<*>, second: List<*>, flag: Boolean) :
        this(state, first, second, 7)

    /**
     * Builds a kind-13 handler, which runs the else branch. The request is not stored, and the job
     * goes into the second slot, so the branch reads node, job, context in that order.
     */
    constructor(node: ScrollNode, request: ScrollRequest, job: Job, context: ScrollContext) :
        this(node, job, context, 13)

    override fun invoke(input: Any?): Any? {
        val a1 = arg1
        val a2 = arg2
        val a3 = arg3
        when (kind) {
            12 -> {
                val activity = a1 as RecordActivity
                val inputView = a2 as EditText
                val button = a3 as MaterialSwitch
                val dialog = input as DialogInterface
                activity.recordViewModel.searchText.value = inputView.text.toString().trim()
                activity.recordViewModel.advancedSearch.value = button.isChecked
                // A blank keyword restores the default title instead of showing an empty one.
                if (activity.recordViewModel.searchText.value.length > 0) {
                    activity.supportActionBar?.title = activity.recordViewModel.searchText.value
                    activity.supportActionBar?.subtitle = ""
                } else {
                    activity.restoreTitle()
                }
                // Any previous loading dialog is dismissed before the new one replaces it, so only
                // one is shown at a time.
                activity.loadingDialog?.dismiss()
                val loadingDialog = LoadingDialog(activity, activity.getString(R.string.record_loading_tip_searching))
                loadingDialog.show()
                activity.loadingDialog = loadingDialog
                activity.search()
                // The input dialog closes only after the search has been started.
                dialog.dismiss()
                return Unit
            }
            11 -> {
                val query = a1 as String
                val args = a2 as List<String>
                val relationLoaders = a3 as MapWrapper
                val connection = input as SQLiteConnection
                val statement = connection.prepare(query)

                try {
                    for (index in args.indices) {
                        // SQL parameters are numbered from 1, so entry 0 binds to parameter 1.
                        statement.bindText(index + 1, args[index])
                    }

                    val tagsById = ArrayMap<String, ArrayList<Any?>>(0)
                    val progressById = ArrayMap<String, ArrayList<Any?>>(0)

                    // This first pass only collects the distinct keys from column 0, so each key
                    // gets one empty list in each map no matter how many rows repeat it.
                    while (statement.step()) {
                        if (!tagsById.containsKey(statement.getText(0))) {
                            tagsById.put(statement.getText(0), ArrayList())
                        }
                        if (!progressById.containsKey(statement.getText(0))) {
                            progressById.put(statement.getText(0), ArrayList())
                        }
                    }

                    // The statement is rewound so the same rows can be read again after the two
                    // maps are filled. Without this, the second loop would see no rows.
                    statement.reset()
                    // Both maps must be filled before the second pass, because each row's lists
                    // are taken from them.
                    relationLoaders.first(connection, tagsById)
                    relationLoaders.second(connection, progressById)
                    val result = ArrayList<Any?>()

                    while (statement.step()) {
                        val id = statement.getText(0)
                        // Columns 0 to 23 are read in a fixed layout, so the query must select
                        // them in this order. Columns 5 to 13 feed Constraints, and the rest
                        // feed WorkSpec.WorkInfoPojo.
                        val type = WorkTypeConverters.intToState(statement.getLong(1).toInt())
                        val outputBytes = statement.getBlob(2)
                        val output = Data.fromByteArray(outputBytes)
                        val size = statement.getLong(3).toInt()
                        val index = statement.getLong(4).toInt()
                        val flags = statement.getLong(14)
                        val delay = statement.getLong(15)
                        val updated = statement.getLong(16)
                        val unit = WorkTypeConverters.intToBackoffPolicy(statement.getLong(17).toInt())
                        val payload = statement.getLong(18)
                        val action = statement.getLong(19)
                        val accent = statement.getLong(20).toInt()
                        val note = statement.getLong(21)
                        val colorSlot = statement.getLong(22).toInt()
                        val presence = WorkTypeConverters.intToNetworkType(statement.getLong(5).toInt())
                        val paged = statement.getLong(7).toInt() != 0
                        val labelled = statement.getLong(8).toInt() != 0
                        val removable = statement.getLong(9).toInt() != 0
                        val hoverable = statement.getLong(10).toInt() != 0
                        val sizeIndex = statement.getLong(11)
                        val kind2 = statement.getLong(12)
                        val trailing = WorkTypeConverters.byteArrayToSetOfTriggers(statement.getBlob(13))
                        val constraints = Constraints(
                            presence,
                            paged,
                            labelled,
                            removable,
                            hoverable,
                            sizeIndex,
                            kind2,
                            trailing
                        )
                        // getValue cannot miss here: the first pass added every key that column 0
                        // can return. Rows with the same key share the same list instances.
                        val tags = tagsById.getValue(statement.getText(0)) as List<String>
                        val progress = progressById.getValue(statement.getText(0)) as List<Data>
                        result.add(
                            WorkSpec.WorkInfoPojo(
                                id,
                                type,
                                output,
                                flags,
                                delay,
                                updated,
                                constraints,
                                size,
                                unit,
                                payload,
                                action,
                                accent,
                                index,
                                note,
                                colorSlot,
                                tags,
                                statement.getText(23),
                                progress
                            )
                        )
                    }
                    return result
                } finally {
                    // Closing in finally releases the statement even when binding, stepping or row
                    // conversion throws.
                    statement.close()
                }
            }
            10 -> {
                val query = a1 as TextView?
                val entries = a2 as DisableDialogFragment
                val data = a3 as LayoutInputKeywordBinding
                if (query != null) {
                    query.text = data.keywordEdit.text.toString().trim()
                } else {
                    entries.findPreference<ChipPreference>("CHIP_GROUP_KEYWORD")
                        ?.setValue(data.keywordEdit.text.toString().trim())
                }
                return Unit
            }
            9 -> {
                val query = a1 as TextInputEditText
                val entries = a2 as DisableDialogFragment
                val data = a3 as TextView?
                val count = query.text.toString().trim()
                // Empty input shows this toast and then continues. Parsing then fails, so the
                // format toast is shown as well.
                if (count.isEmpty()) {
                    ToastUtils.show(entries.requireContext(), entries.getString(R.string.extension_dialog_cancel_id_is_empty))
                }

                // Any parse failure, including empty or overflowing input, yields null.
                val input2 = runCatching {
                    // Any letter in the input switches to hexadecimal parsing with an optional
                    // "0x" prefix removed. For example, "0x1A" becomes "26" and "ff" becomes
                    // "255", while "12" stays decimal "12".
                    if (Pattern.compile("[A-z]").matcher(count).find()) {
                        count.replace("0x", "", ignoreCase = true).toInt(16).toString()
                    } else {
                        count.toInt().toString()
                    }
                }.getOrNull()

                // The method returns early only once the value has been written to the text view
                // or the preference. Every other path, including a missing preference, ends with
                // the illegal-format toast.
                if (input2 != null) {
                    if (data != null) {
                        data.text = input2
                        return Unit
                    } else {
                        val data2 = entries.findPreference<ChipPreference>("CHIP_GROUP_ID")
                        if (data2 != null) {
                            data2.setValue(input2)
                            return Unit
                        }
                    }
                }
                ToastUtils.show(entries.requireContext(), entries.getString(R.string.extension_dialog_cancel_illegal_format))
                return Unit
            }
            8 -> {
                val query = a1 as TextView?
                val entries = a2 as ClipboardFragment
                val data = a3 as LayoutInputKeywordBinding
                if (query != null) {
                    query.text = data.keywordEdit.text.toString().trim()
                } else {
                    entries.findPreference<ChipPreference>("CHIP_GROUP")
                        ?.setValue(data.keywordEdit.text.toString().trim())
                }
                return Unit
            }
            7 -> {
                val query = a1 as State<*>
                val entries = a2 as ArrayList<*>
                val data = a3 as List<*>
                val scope = input as ComposeLambda
                // The flag stays true while both command lists run, existing entries first and
                // then the new ones.
                scope.flag = true

                for (component3 in entries) {
                    (component3 as ComposeCommand).execute(scope)
                }

                for (component3 in data) {
                    (component3 as ComposeCommand).execute(scope)
                }

                scope.flag = false
                // Read the state once the commands have run
                query.value
                return Unit
            }
            6 -> {
                val query = a1 as ConfigStore
                val entries = a2 as Array<String>
                val data = a3 as IntArray
                val position = input as Int
                (query.binding as FragemntConfigDialogBinding).modeSelectButton.text = entries[position] + ">"
                // The index is set before update() so the refresh uses the new choice.
                query.mode = data[position]
                query.update()
                return Unit
            }
            5 -> {
                val query = a1 as ConfigEditView
                val entries = a2 as ConfigActivity
                val data = a3 as CollectionConfig
                val name = query.nameEditText.text.toString()
                val data2 = runCatching {
                    // Decoding and then re-encoding stores a normalized form of the JSON. Text
                    // that does not decode as a ConfigItem gives null and nothing is inserted.
                    val input3 = Json.decodeFromString(ConfigItem.Companion.serializer(), query.configEditText.text.toString())
                    Json.encodeToString(ConfigItem.Companion.serializer(), input3)
                }.getOrNull()

                if (data2 != null) {
                    entries.collectionViewModel.prefetch(
                        data.copy(
                            name = name,
                            config = data2
                        )
                    )
                    ToastUtils.show(entries, entries.getString(R.string.config_collect_success_tip))
                } else {
                    ToastUtils.show(entries, entries.getString(R.string.config_collection_illegal_format))
                }
                return Unit
            }
            4 -> {
                val activity = a1 as ConfigActivity
                val binding = a2 as ConfigDialogBinding
                val item = a3 as ConfigItem
                val dialog = input as DialogInterface
                val mode = activity.selectedMode
                val enable = item.enable
                val className = DescriptorParser.parse(binding.classNameEdit.text.toString().trim())
                val methodName = binding.methodNameEdit.text.toString().trim()
                val paramsType = DescriptorParser.convert(binding.paramsTypeEdit.text.toString().trim())
                val returnClassName = binding.returnClassNameEdit.text.toString().trim()
                val fieldName = binding.fieldNameEdit.text.toString().trim()
                val fieldClassName = DescriptorParser.convert(binding.fieldClassNameEdit.text.toString())
                val hookPointInput = binding.hookPointEdit.text.toString().trim()
                var hookPoint = ""
                // The hook position only applies when a class, method or parameters are given
                if (className.length != 0 || methodName.length != 0 || paramsType.length != 0) {
                    // Any position text other than "before" is stored as "after".
                    hookPoint = if (hookPointInput == "before") hookPointInput else "after"
                }
                val resultValue = DescriptorParser.parse(binding.resultValueEdit.text.toString().trim())

                val matched = CallerSelector.checkModeMatch(
                    activity.selectedMode, className, methodName, paramsType, returnClassName, fieldName, fieldClassName, hookPoint, resultValue
                ) == 0

                if (matched) {
                    // This is only a warning. A constructor hook in mode 0 or 2 is still saved.
                    if (methodName == "<init>" && (mode == 0 || mode == 2)) {
                        ToastUtils.show(activity, activity.getString(R.string.config_hook_constructor_tip))
                    }
                    activity.addItem(
                        ConfigItem(
                            mode = activity.selectedMode,
                            className = className,
                            methodName = methodName,
                            paramsType = paramsType,
                            fieldName = fieldName,
                            fieldClassName = fieldClassName,
                            returnClassName = returnClassName,
                            hookPoint = hookPoint,
                            resultValue = resultValue,
                            enable = enable
                        )
                    )
                } else {
                    ToastUtils.show(activity, activity.getString(R.string.config_info_not_match_mode))
                }

                // The dialog helper is always called, and it receives whether the entry matched
                // the mode.
                ConfigActivity.dismissDialog(dialog, matched)
                return Unit
            }
            3 -> {
                val query = a1 as ConfigEditView
                val entries = a2 as ConfigListFragment
                val data = a3 as CollectionConfig
                val name = query.nameEditText.text.toString()

                val data2 = runCatching {
                    val input3 = Json.decodeFromString(ConfigItem.Companion.serializer(), query.configEditText.text.toString())
                    Json.encodeToString(ConfigItem.Companion.serializer(), input3)
                }.getOrNull()

                if (data2 != null) {
                    val viewModel = entries.collectionViewModel
                    val configs = arrayOf(
                        data.copy(
                            name = name,
                            config = data2
                        )
                    )
                    // The insert runs on the IO dispatcher inside the view model's scope, so it is
                    // cancelled if the view model is cleared. Unlike kind 5, no success toast is
                    // shown.
                    viewModel.prefetch(*configs)
                } else {
                    ToastUtils.show(entries.requireContext(), entries.getString(R.string.config_collection_illegal_format))
                }
                return Unit
            }
            2 -> {
                val query = a1 as CollectionConfig
                val entries = a2 as HashMap<*, *>
                val data = a3 as ConfigListFragment

                var compId = query.config

                // Replace the first "${key}" placeholder of each entry with its value
                for ((key, value) in entries) {
                    val input2 = "\${$key}"
                    val name = value as String

                    // Only the first occurrence is replaced, and the match is case-sensitive. For
                    // example, "a${x}b${x}" with x=1 gives "a1b${x}". HashMap iteration order is
                    // unspecified, so a value that itself contains another "${key}" may or may not
                    // be replaced later.
                    val start = compId.indexOf(input2, 0, false)
                    if (start >= 0) {
                        val end = start + input2.length
                        if (end < start) {
                            throw IndexOutOfBoundsException("End index ($end) is less than start index ($start)")
                        }
                        compId = buildString {
                            append(compId, 0, start)
                            append(name)
                            append(compId, end, compId.length)
                        }
                    }
                }

                // The caller receives a copy with the substituted config. The original
                // CollectionConfig is left unchanged.
                data.callback.invoke(query.copy(config = compId))
                return Unit
            }
            1 -> {
                val query = a1 as StateHolder
                val entries = a2
                val data = a3 as SaveableStateRegistry

                // A key may be registered only once. Reusing a key throws IllegalArgumentException
                // before any state changes.
                require(!query.registries.contains(entries)) { "Key $entries was used multiple times " }

                // Any saved state for this key is dropped as the registry takes over. The returned
                // disposable is tied to this key and registry.
                query.savedStates.remove(entries)
                query.registries.set(entries, data)
                return StateDisposable(query, entries, data)
            }
            0 -> {
                val query = a1 as DispatcherHolder
                val entries = a2 as Fragment
                val data = a3 as Entry

                // Observe the view lifecycle only when no pending item refers to this fragment
                val lifecycleOwner = input as LifecycleOwner?
                val hadFragment = query.items.any { it.first == entries.tag }
                if (lifecycleOwner != null && !hadFragment) {
                    entries.viewLifecycleOwner.lifecycle.let { safeLifecycle ->
                        if (safeLifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                            safeLifecycle.addObserver(query.callback.invoke(data) as LifecycleObserver)
                        }
                    }
                }
                return Unit
            }
            else -> {
                val query = a1 as ScrollNode
                val entries = a2 as Job
                val data = a3 as ScrollContext
                val delta = input as Float

                // Scroll by the requested delta and cancel the animation if it was not fully consumed
                val direction = if (query.fast) 1.0f else -1.0f
                val logic = query.scrollLogic
                val offset = logic.reverseIfNeeded(logic.toOffset(direction * delta))
                val contextLogic = data.logic
                val consumedSigned = logic.toFloat(
                    logic.reverseIfNeeded(contextLogic.scrollBy(contextLogic.scrollScope, offset, 1))
                ) * direction
                // For example, a delta of 10 with only 4 consumed cancels the job. A fully
                // consumed delta leaves the job running.
                if (abs(consumedSigned) < abs(delta)) {
                    val cancellation = CancellationException(
                        "Scroll animation cancelled because scroll was not consumed ($consumedSigned < $delta)"
                    )
                    cancellation.initCause(null)
                    entries.cancel(cancellation)
                }
                return Unit
            }
        }
    }

}
