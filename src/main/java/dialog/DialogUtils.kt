package dialog

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder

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
}
