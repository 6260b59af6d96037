/*
 * Serves as several ConfigActivity listeners from one class: the integer kind picks the branch,
 * and each branch casts its argument to what that listener receives, which is a CollectionConfig,
 * a ConfigItem, a list index or a DialogInterface. An argument of the wrong type throws
 * ClassCastException. Every branch returns Unit. Kind 3 passes a kind 6 instance into ConfigStore,
 * so items it hands back are added to the activity.
 */
package app.config.ui

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import app.config.ConfigItem
import app.config2.CollectionConfig
import app.hook2.ToastUtils
import kotlinx.serialization.json.Json
import me.galriZo.feature.config.ui.ConfigActivity
import me.galrizo.lite.R

class ConfigActivityCallback(
    private val activity: ConfigActivity,
    private val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val config = arg as CollectionConfig
                // Any decoding failure, such as malformed JSON or missing fields, becomes null
                // here, so a bad collection shows a toast instead of throwing.
                val result = kotlin.runCatching {
                    Json.Default.decodeFromString(ConfigItem.serializer(), config.config)
                }
                val item = result.getOrNull()
                if (item == null) {
                    ToastUtils.show(activity, activity.getString(R.string.config_collection_illegal_format))
                } else {
                    activity.applyCollection(item)
                }
                return Unit
            }
            // Kinds 1, 2 and 6 share the same body: the item is appended through addItem.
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
                // The index must lie within entries, or the lookup below throws. selectedIndex and
                // dirty are set before either route opens.
                activity.selectedIndex = index
                val item = activity.entries[index]
                activity.dirty = true
                // Unless confirming is skipped, edits go through ConfigStore, which returns the item
                // to kind 6 (its delete button runs TaskRunner kind 1's body); otherwise the editor opens.
                if (!activity.settings.skipConfirm) {
                    ConfigStore(item, ConfigActivityCallback(activity, 6), { activity.handleConfigClick(item, false) })
                        .show(activity.supportFragmentManager, "config")
                } else {
                    ConfigActivity.openEditor(activity, item)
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
                // Clearing skipConfirm makes the next kind 3 click show the ConfigStore dialog
                // again.
                activity.settings.skipConfirm = false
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
                // The custom back callback is disabled first, so the dispatched press skips it and
                // reaches the next enabled callback or the activity's default back handling.
                activity.onBackPressedCallback.isEnabled = false
                activity.onBackPressedDispatcher.onBackPressed()
                return Unit
            }
            else -> {
                // Any kind other than 0 to 8 lands here, undoing kind 7's setBusy(true).
                val dialog = arg as DialogInterface
                activity.setBusy(false)
                return Unit
            }
        }
    }
}
