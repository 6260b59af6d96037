package dialog

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import me.galrizo.lite.R

/** Material alert dialogs; a button shows only when it has a text. */
object DialogUtils {
    @JvmStatic
    @JvmOverloads
    fun createDialog(
        context: Context,
        title: String?,
        message: String?,
        positiveText: String?,
        positive: (() -> Unit)?,
        negativeText: String? = null,
        negative: (() -> Unit)? = null,
        neutralText: String? = null,
        neutral: (() -> Unit)? = null,
        view: View? = null,
    ): AlertDialog {
        val builder = MaterialAlertDialogBuilder(context).setTitle(title).setMessage(message).setView(view)
        positiveText?.let { builder.setPositiveButton(it) { _, _ -> positive?.invoke() } }
        negativeText?.let { builder.setNegativeButton(it) { _, _ -> negative?.invoke() } }
        neutralText?.let { builder.setNeutralButton(it) { _, _ -> neutral?.invoke() } }
        return builder.create()
    }

    /** An information dialog with one button that closes it. */
    @JvmStatic
    fun showHelpDialog(context: Context, title: String, message: String) {
        MaterialAlertDialogBuilder(context).setTitle(title).setMessage(message)
            .setPositiveButton(android.R.string.ok, null).show()
    }

    /** The sort dialog around [view]; the neutral button only closes it. */
    @JvmStatic
    fun showSortDialog(
        context: Context,
        positiveText: String,
        positiveClickListener: (DialogInterface, Int) -> Unit,
        neutralText: String,
        view: View,
    ): AlertDialog = MaterialAlertDialogBuilder(context).setView(view)
        .setPositiveButton(positiveText, positiveClickListener)
        .setNeutralButton(neutralText, null).create()

    /** Asks what to do with unsaved changes: save, discard or cancel; each action gets the dialog. */
    @JvmStatic
    fun registerListeners(
        context: Context,
        save: (DialogInterface) -> Any?,
        discard: (DialogInterface) -> Any?,
        cancel: (DialogInterface) -> Any?,
    ): AlertDialog = MaterialAlertDialogBuilder(context).setTitle(R.string.extension_unsaved_title)
        .setPositiveButton(R.string.extension_save) { dialog, _ -> save(dialog) }
        .setNegativeButton(R.string.extension_discard) { dialog, _ -> discard(dialog) }
        .setNeutralButton(R.string.dialog_cancel) { dialog, _ -> cancel(dialog) }
        .show()
}
