/*
 * Turns one stored record into an ordered list of label and value rows (UpdateEvent) and publishes
 * that list through a LiveData for a detail screen. The view model gets the record DAO when it is
 * built and keeps a tags StateFlow and a details LiveData, each backed by a mutable holder. Helper
 * methods filter per-ConvertMode value maps and call stacks so that blank text, null and the
 * literal text "null" are dropped before they become rows. buildDetails is a companion extension
 * on the view model. It reads every label from string resources, branches on the record's concrete
 * type to append rows in a fixed order, and ends by replacing the published list in one
 * assignment.
 */
package record

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import me.galriZo.data.local.db.RecordDatabase
import me.galrizo.lite.R
import app.ui2.RecordDao
import app.model.ApplicationRecord
import app.model.Base64Operation
import app.model.CipherRecord
import app.model.ClickEventRecord
import app.model.ClipboardRecord
import app.model.ConvertMode
import app.model.CrashCaught
import app.model.Dialog2
import app.model.ExitRecord
import app.model.FieldRecord
import app.model.FileOperation
import app.model.Hmac
import app.model.HmacRecord
import app.model.HookRule
import app.model.Json2
import app.model.MethodRecord
import app.model.ParamRecord
import app.model.Record
import app.model.RecordBase64
import app.model.RecordParamReturn
import app.model.RecordReturn
import app.model.SignatureRecord
import app.model.TextRecord
import app.model.ToastRecord
import app.model.UpdateEvent
import app.model.Web

/**
 * Holds the DAO and the observable state for the record detail screen; extending AndroidViewModel
 * gives every method access to the Application, which is used for all string-resource lookups
 * below.
 */
class RecordDetailViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Assigned once in init from the shared database and never reassigned; nothing in this class
     * calls it, so it is there for callers that hold the view model.
     */
    val recordDao: RecordDao
    /**
     * Mutable backing holder for the tags stream, starting as an empty list.
     */
    val _tags = MutableStateFlow<List<Any>>(emptyList())
    /**
     * The same flow object as _tags, typed as a read-only StateFlow, so collectors see each value
     * assigned to _tags.
     */
    val tags: StateFlow<List<Any>> = _tags
    /**
     * Starts as an empty list rather than null, so an observer that attaches before buildDetails
     * runs receives an empty list; buildDetails replaces the whole list and never edits it in
     * place.
     */
    val _details = MutableLiveData<List<UpdateEvent>>(emptyList())

    init {
        // The shared records.db: the first caller builds it (under a lock) and later ones reuse it.
        val database = RecordDatabase.RECORD_CONVERTER.getRecordInstance(application)

        // The DAO comes from the single shared database instance, so every view model built from
        // the same Application works against the same database.
        recordDao = database.recordDao()
        MutableLiveData<Any>()
    }

    /**
     * Declared after the init block, but property initializers and init blocks run in declaration
     * order, and _details is initialized earlier, so this view is never built over an
     * uninitialized holder.
     */
    val details: LiveData<List<UpdateEvent>> = _details

    /**
     * Keeps an entry unless its key is Base64 or Hex and its value fails isValid; entries under
     * any other mode are kept even when blank. Example: Base64 to "null" and Hex to "3f" keeps
     * only the Hex entry. The result keeps the map's iteration order and is a new ArrayList, so
     * callers can change it without touching the map.
     */
    fun Map<ConvertMode, String>.filterValid(): ArrayList<Map.Entry<ConvertMode, String>> {
        return entries.filterTo(ArrayList()) {
            (it.key != ConvertMode.Base64 && it.key != ConvertMode.Hex) || it.value.isValid()
        }
    }

    /**
     * Null, empty, whitespace-only and the text "null" in any letter case are all invalid.
     * Examples: " " gives false, "NULL" gives false, "0" gives true; being an extension on String?
     * lets it be called on nullable fields without a prior null check.
     */
    fun String?.isValid(): Boolean {
        return this != null && !this.isBlank() && !this.equals("null", true)
    }

    /**
     * Produces one display string per entry kept by filterValid, each from the type2 value format
     * filled in with the app name, the mode label and the value, in the map's order; an empty or
     * fully filtered map yields an empty list.
     */
    fun formatResultData(appName: String, map: Map<ConvertMode, String>): ArrayList<String> {
        return map.filterValid().mapTo(ArrayList()) {
            getApplication<Application>().getString(
                R.string.record_result_data_format_type2_value,
                appName,
                it.key.label,
                it.value
            )
        }
    }


    /**
     * Same filtering and ordering as formatResultData, but it uses the key format with the mode
     * label and the value and has no app name; buildDetails fills the same format with an empty
     * value instead.
     */
    fun Map<ConvertMode, String>.formatKeys(): ArrayList<String> {
        return filterValid().mapTo(ArrayList()) {
            getApplication<Application>().getString(
                R.string.record_key_format,
                it.key.label,
                it.value
            )
        }
    }

    /**
     * Same filtering as formatKeys, formatted with the raw-data value format; buildDetails uses
     * the shorter raw-data type format and keeps the value in the row's second field.
     */
    fun Map<ConvertMode, String>.formatRawData(): ArrayList<String> {
        return filterValid().mapTo(ArrayList()) {
            getApplication<Application>().getString(
                R.string.record_raw_data_format_type_value,
                it.key.label,
                it.value
            )
        }
    }

    /**
     * Drops invalid frames, joins the rest with newlines and adds a single call-stack row.
     * Example: ["a.b()", "null", " "] becomes the row text "a.b()"; an empty list or one with no
     * valid frames joins to "" and adds nothing.
     */
    fun addCallStackList(details: ArrayList<UpdateEvent>, callStack: List<String>) {
        val stackText = callStack
            .filter { it.isValid() }
            .joinToString("\n")

        // Because frames were already filtered, the joined text is valid whenever at least one
        // frame survived; this check is what skips the row when none did.
        if (stackText.isValid()) {
            details.add(UpdateEvent(getApplication<Application>().getString(R.string.record_call_stack), stackText))
        }
    }

    /**
     * Appends each valid frame as its own string after a call-stack heading that the caller has
     * already added. When no frame survives, the heading is removed, but only if it is still the
     * last element, matched exactly against the resource text; if anything follows it, the list is
     * left unchanged.
     */
    fun addCallStackItems(details: ArrayList<String>, callStack: List<String>) {
        val frames = callStack.filter { it.isValid() }

        if (frames.isEmpty()) {
            // drop a trailing call stack heading that has no entries under it
            if (details.isNotEmpty() && details.last() == getApplication<Application>().getString(R.string.record_call_stack)) {
                details.removeAt(details.lastIndex)
            }
            return
        }

        details.addAll(frames)
    }

    fun addCallStackText(details: ArrayList<String>, callStack: String) {
        // Splitting on "\n" and filtering means blank lines and "null" lines disappear. Example:
        // "a\n\nnull\nb" becomes ["a", "b"]. An empty string splits to [""], which filters to
        // empty and triggers the heading removal below.
        val frames = callStack.split("\n").filter { it.isValid() }

        if (frames.isEmpty()) {
            // drop a trailing call stack heading that has no entries under it
            if (details.isNotEmpty() && details.last() == getApplication<Application>().getString(R.string.record_call_stack)) {
                details.removeAt(details.lastIndex)
            }
            return
        }

        details.addAll(frames)
    }

    /**
     * Adds the stack text as a single row with no per-line filtering, unlike addCallStackText; the
     * whole string must pass isValid, so null, blank or "null" adds no row.
     */
    fun addCallStack(details: ArrayList<UpdateEvent>, callStack: String?) {
        if (callStack.isValid()) {
            // isValid has already ruled out null, so the non-null assertion cannot throw here.
            details.add(UpdateEvent(getApplication<Application>().getString(R.string.record_call_stack), callStack!!))
        }
    }

    companion object {

        /**
         * JvmStatic lets Java call this as a static method on the class, passing the view model as
         * the first argument; from Kotlin it is called as an extension on a view model, which
         * gives access to getApplication, the helpers and _details.
         */
        @JvmStatic
        fun RecordDetailViewModel.buildDetails(record: Record) {
            // A fresh list is built on every call, so a list published earlier is never mutated
            // after observers have received it.
            val details = ArrayList<UpdateEvent>()
            val app: Application = getApplication()
            // Every label is resolved before branching, so each call reads all of these strings
            // even though a branch uses only a few; adding a label here costs one lookup per call.
            val labelCategory =
                app.getString(R.string.record_label_type)
            val labelAppName =
                app.getString(R.string.record_label_entry_name)
            val labelMode =
                app.getString(R.string.record_label_encode_decode)
            val labelCipherMode =
                app.getString(R.string.record_label_encrypt_decrypt)
            val labelViewType =
                app.getString(R.string.record_label_view_type)
            val labelCallbackClass =
                app.getString(R.string.record_label_callback_class)
            val labelResourceId =
                app.getString(R.string.record_label_id)
            val labelTextContent =
                app.getString(R.string.record_label_text_content)
            val labelWriteRead = app.getString(R.string.record_label_write_read)
            val labelContent = app.getString(R.string.record_label_content)
            val labelThreadName =
                app.getString(R.string.record_label_thread_name)
            val labelConfigInfo =
                app.getString(R.string.record_label_config_info)
            val labelSupplementInfo =
                app.getString(R.string.record_label_supplement_info)
            val labelExitType =
                app.getString(R.string.record_label_exit_type)
            val labelRecordValue =
                app.getString(R.string.record_label_record_field_value)
            val labelClassName =
                app.getString(R.string.record_label_class_name)
            val labelMethodNameParams =
                app.getString(R.string.record_label_method_name_params)
            val labelOwnerClassName =
                app.getString(R.string.record_label_field_owner_class_name)
            val labelPath =
                app.getString(R.string.record_label_path)
            val labelOperationContent =
                app.getString(R.string.record_label_operation_content)
            val labelPackageName =
                app.getString(R.string.record_label_package_name)
            val labelAction = app.getString(R.string.record_label_action)
            val labelData = app.getString(R.string.record_label_data)
            val labelUrl = app.getString(R.string.record_label_url)

            // Fallback text shown as the resource-id value when a click record has no view id.
            val recordNoId = app.getString(R.string.record_no_id)
            // Branches are tested top to bottom and the first matching type wins. The when is a
            // statement with no else branch, so a record of a type not listed matches nothing and
            // an empty list is published.
            when (record) {
                is FileOperation -> {
                    // The category value comes from the operation's own string resource, so every
                    // operation value must carry a valid labelRes or getString throws.
                    details.add(
                        UpdateEvent(
                            labelCategory,
                            app.getString(record.operation.labelRes)
                        )
                    )
                    details.add(
                        UpdateEvent(
                            labelPath,
                            record.path
                        )
                    )

                    // The content row is skipped only for null; an empty partData still produces a
                    // row with an empty value.
                    if (record.partData != null) {
                        details.add(
                            UpdateEvent(
                                labelOperationContent,
                                record.partData!!
                            )
                        )
                    }

                    addCallStack(details, record.stackDetail)
                }

                is TextRecord -> {
                    // Lines of the popup text are joined with newlines into one value; an empty
                    // textList produces a row with an empty string rather than no row.
                    details.add(
                        UpdateEvent(
                            labelCategory,
                            app.getString(record.popupType.stringRes)
                        )
                    )
                    details.add(
                        UpdateEvent(
                            labelTextContent,
                            record.textList.joinToString("\n")
                        )
                    )
                    addCallStack(details, record.stackDetail)
                }

                is Dialog2 -> {
                    // Same row layout as TextRecord, with the category taken from the dialog
                    // type's resource.
                    details.add(
                        UpdateEvent(
                            labelCategory,
                            app.getString(record.dialogType.labelRes)
                        )
                    )
                    details.add(
                        UpdateEvent(
                            labelTextContent,
                            record.textList.joinToString("\n")
                        )
                    )
                    addCallStack(details, record.stackDetail)
                }

                is Json2 -> {
                    // Each entry of values becomes a row whose label is the entry's own key, in
                    // the map's iteration order and without isValid filtering, so blank values are
                    // shown as they are.
                    details.add(UpdateEvent(labelCategory, app.getString(record.jsonType.labelRes)))

                    for (entry in record.values) {
                        details.add(UpdateEvent(entry.key, entry.value))
                    }

                    addCallStack(details, record.stackDetail)
                }

                is ToastRecord -> {
                    // Unlike most branches, the first row uses the class-name label, with the
                    // toast type text as its value.
                    details.add(
                        UpdateEvent(
                            labelClassName,
                            app.getString(R.string.record_type_toast)
                        )
                    )
                    details.add(
                        UpdateEvent(
                            labelTextContent,
                            record.textList.joinToString("\n")
                        )
                    )

                    addCallStack(details, record.stackDetail)
                }

                is ClipboardRecord -> {
                    details.add(
                        UpdateEvent(
                            labelCategory,
                            app.getString(R.string.record_type_clipboard)
                        )
                    )
                    // isRead picks between the read and write wording, so each clipboard record
                    // shows exactly one direction.
                    details.add(
                        UpdateEvent(
                            labelWriteRead,
                            app.getString(
                                if (record.isRead) {
                                    R.string.record_read_clipboard
                                } else {
                                    R.string.record_write_clipboard
                                }
                            )
                        )
                    )
                    // The clipboard text is shown unfiltered, so empty or "null" content still
                    // gets a row.
                    details.add(UpdateEvent(labelContent, record.info))

                    addCallStack(details, record.stackDetail)
                }

                is CrashCaught -> {
                    details.add(
                        UpdateEvent(
                            labelCategory,
                            app.getString(R.string.record_type_crash)
                        )
                    )
                    // Crash records show only the thread name and the stack; the stack text is
                    // added through addCallStack, so a blank stack adds no row.
                    details.add(
                        UpdateEvent(
                            labelThreadName,
                            record.threadName
                        )
                    )

                    addCallStack(details, record.stackDetail)
                }

                is MethodRecord -> {
                    // The category comes from the error type's resource text.
                    details.add(
                        UpdateEvent(
                            labelCategory,
                            app.getString(record.errorType.stringRes)
                        )
                    )

                    // hookConfig is serialized to JSON text only when it is present, and the row
                    // is skipped when it is null.
                    if (record.hookConfig != null) {
                        details.add(
                            UpdateEvent(
                                labelConfigInfo,
                                Json.encodeToString(record.hookConfig)
                            )
                        )
                    }

                    // Supplement is shown only when present; a non-null empty string still
                    // produces a row.
                    if (record.supplement != null) {
                        details.add(
                            UpdateEvent(
                                labelSupplementInfo,
                                record.supplement
                            )
                        )
                    }

                    addCallStack(details, record.stackDetail)
                }

                is ExitRecord -> {
                    details.add(
                        UpdateEvent(
                            labelCategory,
                            app.getString(R.string.record_type_exit)
                        )
                    )
                    // The exit type is shown as stored, with no resource lookup.
                    details.add(
                        UpdateEvent(
                            labelExitType,
                            record.exitType
                        )
                    )

                    addCallStack(details, record.stackDetail)
                }

                is ClickEventRecord -> {
                    details.add(
                        UpdateEvent(
                            labelCategory,
                            app.getString(R.string.record_type_click_event)
                        )
                    )
                    details.add(
                        UpdateEvent(
                            labelViewType,
                            record.viewType
                        )
                    )
                    details.add(
                        UpdateEvent(
                            labelCallbackClass,
                            record.callbackType
                        )
                    )

                    // A null view id is replaced by the localized no-id text, so this row always
                    // appears.
                    details.add(
                        UpdateEvent(
                            labelResourceId,
                            record.viewId ?: recordNoId
                        )
                    )

                    // Lines of the clicked view's text are joined with newlines; an empty list
                    // gives an empty value.
                    details.add(
                        UpdateEvent(
                            labelTextContent,
                            record.textList.joinToString("\n")
                        )
                    )

                    addCallStack(details, record.stackDetail)
                }

                is HmacRecord -> {
                    // The algorithm name itself is the category value, not a localized label.
                    details.add(
                        UpdateEvent(
                            labelCategory,
                            record.algorithm
                        )
                    )
                    // Each kept key entry becomes a row whose label is the key format filled with
                    // the mode label and an empty value, with the actual value in the row's second
                    // field. Example: key Hex to "0a" gives a row labelled with the key format for
                    // Hex, with value "0a".
                    if (record.key != null) {
                        details.addAll(
                            record.key!!.filterValid().map {
                                UpdateEvent(
                                    app.getString(
                                        R.string.record_key_format,
                                        it.key.label,
                                        ""
                                    ), it.value
                                )
                            }
                        )
                    }
                    // Raw input rows, one per kept mode; Base64 or Hex entries that are blank or
                    // "null" are dropped by filterValid.
                    details.addAll(
                        record.rawData.filterValid().map {
                            UpdateEvent(
                                app.getString(
                                    R.string.record_raw_data_format_type,
                                    it.key.label
                                ), it.value
                            )
                        }
                    )
                    // The first format argument, which formatResultData fills with an app name, is
                    // an empty string here, so only the mode label varies between result rows.
                    details.addAll(
                        record.resultData.filterValid().map {
                            UpdateEvent(
                                app.getString(
                                    R.string.record_result_data_format_type2,
                                    "",
                                    it.key.label
                                ), it.value
                            )
                        }
                    )

                    addCallStack(details, record.stackDetail)
                }

                is Hmac -> {
                    // Same layout as HmacRecord without the key rows.
                    details.add(
                        UpdateEvent(
                            labelCategory,
                            record.algorithm
                        )
                    )
                    details.addAll(
                        record.rawData.filterValid().map {
                            UpdateEvent(
                                app.getString(
                                    R.string.record_raw_data_format_type,
                                    it.key.label
                                ), it.value
                            )
                        }
                    )
                    details.addAll(
                        record.resultData.filterValid().map {
                            UpdateEvent(
                                app.getString(
                                    R.string.record_result_data_format_type2,
                                    "",
                                    it.key.label
                                ), it.value
                            )
                        }
                    )

                    addCallStack(details, record.stackDetail)
                }

                is CipherRecord -> {
                    details.add(
                        UpdateEvent(
                            labelCategory,
                            record.algorithm
                        )
                    )

                    // The encrypt/decrypt direction comes from the mode's resource text.
                    details.add(
                        UpdateEvent(
                            labelCipherMode,
                            app.getString(record.mode.labelRes)
                        )
                    )

                    if (record.key != null) {
                        details.addAll(
                            record.key!!.filterValid().map {
                                UpdateEvent(
                                    app.getString(
                                        R.string.record_key_format,
                                        it.key.label,
                                        ""
                                    ), it.value
                                )
                            }
                        )
                    }

                    // Initialization-vector rows follow the same pattern as the key rows: the
                    // label uses the iv format with an empty value and the value sits in the row's
                    // second field; a null iv adds none.
                    if (record.iv != null) {
                        details.addAll(
                            record.iv!!.filterValid().map {
                                UpdateEvent(
                                    app.getString(
                                        R.string.record_iv_format,
                                        it.key.label,
                                        ""
                                    ), it.value
                                )
                            }
                        )
                    }

                    // Raw and result rows follow the key and iv rows, so a cipher's detail list
                    // always reads category, mode, key, iv, input, output, stack.
                    details.addAll(
                        record.rawData.filterValid().map {
                            UpdateEvent(
                                app.getString(
                                    R.string.record_raw_data_format_type,
                                    it.key.label
                                ), it.value
                            )
                        }
                    )
                    details.addAll(
                        record.resultData.filterValid().map {
                            UpdateEvent(
                                app.getString(
                                    R.string.record_result_data_format_type2,
                                    "",
                                    it.key.label
                                ), it.value
                            )
                        }
                    )

                    addCallStack(details, record.stackDetail)
                }

                is RecordBase64 -> {
                    // This when is an expression with no else branch, so it must cover every
                    // Base64Operation; adding a new operation stops compilation here until it is
                    // handled.
                    val actionName =
                        app.getString(
                            when (record.operation) {
                                Base64Operation.Encode -> R.string.record_base64_encode
                                Base64Operation.Decode -> R.string.record_base64_decode
                            }
                        )

                    // The category is the literal "Base64", not a resource string, so it does not
                    // change with the locale.
                    details.add(
                        UpdateEvent(
                            labelCategory,
                            "Base64"
                        )
                    )
                    details.add(
                        UpdateEvent(
                            labelMode,
                            actionName
                        )
                    )
                    details.addAll(
                        record.rawData.filterValid().map {
                            UpdateEvent(
                                app.getString(
                                    R.string.record_raw_data_format_type,
                                    it.key.label
                                ), it.value
                            )
                        }
                    )
                    // Unlike the Hmac and cipher branches, the action name fills the first format
                    // slot, so result labels name the encode or decode direction.
                    details.addAll(
                        record.resultData.filterValid().map {
                            UpdateEvent(
                                app.getString(
                                    R.string.record_result_data_format_type2,
                                    actionName,
                                    it.key.label
                                ), it.value
                            )
                        }
                    )

                    addCallStack(details, record.stackDetail)
                }

                is RecordParamReturn -> {
                    details.add(
                        UpdateEvent(
                            labelCategory,
                            app.getString(R.string.record_type_param_value)
                        )
                    )
                    details.add(
                        UpdateEvent(
                            labelClassName,
                            record.className
                        )
                    )
                    // The signature is methodName followed by the parameter types joined by commas
                    // with no spaces. Example: "f" with ["int", "String"] gives "f(int,String)";
                    // no parameters gives "f()".
                    details.add(
                        UpdateEvent(
                            labelMethodNameParams,
                            "${record.methodName}(${record.params.joinToString(",")})"
                        )
                    )
                    // Parameters are numbered from 1. A parameter whose map is emptied by
                    // filterValid adds no rows but still uses its number. Example: three
                    // parameters with an empty second map produce rows numbered 1 and 3.
                    record.paramValues.forEachIndexed { index, paramValue ->
                        details.addAll(
                            paramValue
                                .filterValid()
                                .map {
                                    UpdateEvent(
                                        app.getString(
                                            R.string.record_label_param_value_format,
                                            index + 1,
                                            it.key.label
                                        ),
                                        it.value
                                    )
                                }
                        )
                    }
                    // Return-value rows come after all parameter rows, one per kept mode.
                    details.addAll(
                        record.returnValue.filterValid().map {
                            UpdateEvent(
                                app.getString(
                                    R.string.record_label_return_value_format,
                                    it.key.label
                                ), it.value
                            )
                        }
                    )

                    // callStack here is a list of frames, so the list variant filters and joins
                    // them into one row.
                    addCallStackList(details, record.callStack)
                }

                is RecordReturn -> {
                    // Uses the same category text as parameter records, so the category row alone
                    // does not tell the two apart.
                    details.add(
                        UpdateEvent(
                            labelCategory,
                            app.getString(R.string.record_type_param_value)
                        )
                    )
                    details.add(
                        UpdateEvent(
                            labelClassName,
                            record.className
                        )
                    )
                    details.add(
                        UpdateEvent(
                            labelMethodNameParams,
                            "${record.methodName}(${record.params.joinToString(",")})"
                        )
                    )
                    // Only the return value is shown; there are no parameter value rows in this
                    // branch.
                    details.addAll(
                        record.returnValue.filterValid().map {
                            UpdateEvent(
                                app.getString(
                                    R.string.record_label_return_value_format,
                                    it.key.label
                                ), it.value
                            )
                        }
                    )

                    addCallStackList(details, record.callStack)
                }

                is HookRule -> {
                    // The category is the literal "Intent". Package, class, action and data rows
                    // are always added, even when their values are empty.
                    details.add(
                        UpdateEvent(
                            labelCategory,
                            "Intent"
                        )
                    )
                    details.add(
                        UpdateEvent(
                            labelPackageName,
                            record.packageName
                        )
                    )
                    details.add(
                        UpdateEvent(
                            labelClassName,
                            record.className
                        )
                    )
                    details.add(
                        UpdateEvent(
                            labelAction,
                            record.action
                        )
                    )
                    details.add(
                        UpdateEvent(
                            labelData,
                            record.data
                        )
                    )
                    // Each extra becomes one row labelled with its 1-based index. Its value has a
                    // type line, then a key line, then one line per kept value entry, all joined
                    // with newlines. Example: an extra with two kept value entries produces a
                    // four-line value.
                    record.extras.forEachIndexed { index, intentExtra ->
                        details.add(
                            UpdateEvent(
                                app.getString(
                                    R.string.record_label_extra_format,
                                    index + 1
                                ),
                                buildList {
                                    add(
                                        app.getString(
                                            R.string.record_label_extra_type_format,
                                            intentExtra.intentType
                                        )
                                    )
                                    add(
                                        app.getString(
                                            R.string.record_label_extra_key_format,
                                            intentExtra.key
                                        )
                                    )
                                    addAll(
                                        intentExtra.value
                                            .filterValid()
                                            .map {
                                                app.getString(
                                                    R.string.record_label_extra_value_format,
                                                    it.key.label,
                                                    it.value
                                                )
                                            }
                                    )
                                }.joinToString("\n")
                            )
                        )
                    }
                }

                is FieldRecord -> {
                    // This branch has no category row; its first row uses the record-field-value
                    // label, and it never adds a call stack.
                    details.add(
                        UpdateEvent(
                            labelRecordValue,
                            app.getString(R.string.record_type_field_value)
                        )
                    )

                    // Class, method and owner rows are each optional and appear only for non-null
                    // fields; their relative order stays fixed.
                    if (record.className != null) {
                        details.add(
                            UpdateEvent(
                                labelClassName,
                                record.className!!
                            )
                        )
                    }

                    // Only methodName is checked; params is joined the same way as in the
                    // parameter branches, so no parameters gives "name()".
                    if (record.methodName != null) {
                        details.add(
                            UpdateEvent(
                                labelMethodNameParams,
                                "${record.methodName}(${record.params.joinToString(",")})"
                            )
                        )
                    }

                    if (record.ownerClassName != null) {
                        details.add(
                            UpdateEvent(
                                labelOwnerClassName,
                                record.ownerClassName!!
                            )
                        )
                    }

                    // One row per kept field value, labelled with the field-value format and the
                    // mode label.
                    details.addAll(
                        record.values
                            .filterValid()
                            .map {
                                UpdateEvent(
                                    app.getString(
                                        R.string.record_label_field_value_format,
                                        it.key.label
                                    ), it.value
                                )
                            }
                    )
                }

                is ParamRecord -> {
                    // Same as RecordParamReturn without return-value rows.
                    details.add(
                        UpdateEvent(
                            labelCategory,
                            app.getString(R.string.record_type_param_value)
                        )
                    )
                    details.add(
                        UpdateEvent(
                            labelClassName,
                            record.className
                        )
                    )
                    details.add(
                        UpdateEvent(
                            labelMethodNameParams,
                            "${record.methodName}(${record.params.joinToString(",")})"
                        )
                    )

                    record.paramValues.forEachIndexed { index, paramValue ->
                        details.addAll(
                            paramValue
                                .filterValid()
                                .map {
                                    UpdateEvent(
                                        app.getString(
                                            R.string.record_label_param_value_format,
                                            index + 1,
                                            it.key.label
                                        ), it.value
                                    )
                                }
                        )
                    }

                    addCallStackList(details, record.callStack)
                }

                is Web -> {
                    // The first row uses the class-name label with the web-URL type text as its
                    // value, and the branch adds no call stack.
                    details.add(
                        UpdateEvent(
                            labelClassName,
                            app.getString(R.string.record_type_web_url)
                        )
                    )
                    details.add(UpdateEvent(labelUrl, record.url))
                    // Each header becomes a row labelled with its own name, in the map's iteration
                    // order and without filtering.
                    details.addAll(
                        record.headers.map { UpdateEvent(it.key, it.value) }
                    )
                }

                is ApplicationRecord -> {
                    // The category is the literal "Application", followed only by the entry name.
                    details.add(
                        UpdateEvent(
                            labelCategory,
                            "Application"
                        )
                    )
                    details.add(
                        UpdateEvent(
                            labelAppName,
                            record.name
                        )
                    )
                }

                is SignatureRecord -> {
                    details.add(
                        UpdateEvent(
                            labelCategory,
                            app.getString(R.string.record_type_signature)
                        )
                    )
                    // Each digest row is added only when its value passes isValid, so a missing,
                    // blank or "null" digest leaves no row; the remaining rows keep the fixed MD5,
                    // SHA-1, SHA-256, char-string order.
                    record.md5.takeIf { it.isValid() }?.let {
                        details.add(
                            UpdateEvent(
                                app.getString(R.string.record_label_md5),
                                it
                            )
                        )
                    }
                    record.sha1.takeIf { it.isValid() }?.let {
                        details.add(
                            UpdateEvent(
                                app.getString(R.string.record_label_sha1),
                                it
                            )
                        )
                    }
                    record.sha256.takeIf { it.isValid() }?.let {
                        details.add(
                            UpdateEvent(
                                app.getString(R.string.record_label_sha256),
                                it
                            )
                        )
                    }
                    record.charStr.takeIf { it.isValid() }?.let {
                        details.add(
                            UpdateEvent(
                                app.getString(R.string.record_label_char_string),
                                it
                            )
                        )
                    }

                    // Signature records end with the stack row, which addCallStack skips when the
                    // text is invalid.
                    addCallStack(details, record.stackDetail)
                }
            }

            // Publishes the complete list in one step. LiveData.setValue must be called on the
            // main thread, so buildDetails must be called there too; observers then receive the
            // new list and the previous list is no longer referenced here.
            _details.value = details
        }
    }
}
