package app.config.ui

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import app.config.ConfigItem
import app.config2.CollectionConfig
import app.hook.dispatch.TaskRunner
import app.hook2.ToastUtils
import callbacks.Callback
import kotlinx.serialization.json.Json
import me.galriZo.feature.config.ui.ConfigActivity
import me.galrizo.lite.R

/**
 * Behaviour is picked by kind, and each branch casts arg to its own type, so a wrong argument
 * throws ClassCastException.
 */
class ConfigActivityCallback(
    private val activity: ConfigActivity,
    private val kind: Int,
) : Callback<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val config = arg as CollectionConfig
                // A payload that fails to decode becomes null, so a malformed collection shows a
                // toast instead of throwing.
                val result = kotlin.runCatching {
                    Json.Default.decodeFromString(ConfigItem.serializer(), config.payload())
                }
                val item = result.getOrNull()
                if (item == null) {
                    ToastUtils.show(activity, activity.getString(R.string.config_collection_illegal_format))
                } else {
                    activity.applyCollection(item)
                }
                return Unit
            }
            1 -> {
                val item = arg as ConfigItem
                activity.addItem(item)
                return Unit
            }
            2 -> {
                val item = arg as ConfigItem
                activity.addItem(item)
                return Unit
            }
            3 -> {
                val index = arg as Int
                // The index is stored before the lookup, and an out-of-range index throws on the
                // next line.
                activity.selectedIndex = index
                val item = activity.items[index]
                activity.dirty = true
                // With confirmation required, edits go through ConfigDialog, which returns the
                // item to kind 6; otherwise the editor activity opens.
                if (activity.settings().requiresConfirm()) {
                    ConfigDialog(item, ConfigActivityCallback(activity, 6), TaskRunner(activity, 1, item))
                        .show(activity.supportFragmentManager, "config")
                } else {
                    ConfigActivity.startEditor(activity, item, 2)
                }
                return Unit
            }
            4 -> {
                val dialog = arg as DialogInterface
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("https://project.example/repository")
                activity.startActivity(intent)
                return Unit
            }
            5 -> {
                val dialog = arg as DialogInterface
                activity.settings().skipConfirm = false
                dialog.dismiss()
                return Unit
            }
            6 -> {
                val item = arg as ConfigItem
                activity.addItem(item)
                return Unit
            }
            7 -> {
                val dialog = arg as DialogInterface
                activity.setBusy(true)
                return Unit
            }
            8 -> {
                val dialog = arg as DialogInterface
                // Disabling this callback first lets the dispatched back press fall through to the
                // next handler instead of returning here.
                activity.onBackPressedCallback.isEnabled = false
                activity.onBackPressedDispatcher.onBackPressed()
                return Unit
            }
            else -> {
                val dialog = arg as DialogInterface
                activity.setBusy(false)
                return Unit
            }
        }
    }
}
