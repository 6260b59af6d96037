package app.config.ui

import android.view.Gravity
import android.view.View
import android.widget.PopupMenu
import app.config.ConfigItem
import app.hook2.DescriptorParser
import dialogs.SettingsDialog
import me.galriZo.databinding.FragemntConfigDialogBinding
import me.galrizo.lite.R
import share.ShareUtils
import validation.StringFormatter

/**
 * One listener for every button, chosen by kind: 0 confirms the form, 1 cancels, any other value
 * opens the overflow menu.
 */
class ConfigClickHandler2(
    private val host: ConfigDialog,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val binding = host.holder as FragemntConfigDialogBinding
                val owner = DescriptorParser.parse(binding.ownerInput.text.toString().trim())
                val method = binding.methodInput.text.toString().trim()
                // Descriptor and field type are converted only while hookEnabled is on; otherwise
                // they are kept exactly as typed.
                val desc = binding.descInput.text.toString().trim().let {
                    if (host.settings().hookEnabled) DescriptorParser.convert(it) else it
                }
                val ret = binding.retInput.text.toString().trim()
                val field = binding.fieldInput.text.toString().trim()
                // Unlike the other inputs, the field type is not trimmed before conversion.
                val fieldType = binding.fieldTypeInput.text.toString().let {
                    if (host.settings().hookEnabled) DescriptorParser.convert(it) else it
                }
                var param = binding.paramInput.text.toString().trim()
                // With no owner, method or descriptor the timing is cleared; otherwise every value
                // except "before" becomes "after".
                if (owner.isEmpty() && method.isEmpty() && desc.isEmpty()) {
                    param = ""
                } else if (param != "before") {
                    param = "after"
                }
                val value = DescriptorParser.parse(binding.extraInput.text.toString().trim())
                val note = binding.noteInput.text.toString().trim()
                // Only a zero result builds and saves the item; any other result keeps the dialog
                // open and shows a mismatch toast.
                if (StringFormatter.validate(host.mode, owner, method, desc, ret, field, fieldType, param, value) == 0) {
                    // In modes 0 and 2 a constructor target only adds a tip, and saving still goes
                    // ahead.
                    if (method == "<init>" && (host.mode == 0 || host.mode == 2)) {
                        ShareUtils.showToast(binding.root, host.text(R.string.config_hook_constructor_tip))
                    }
                    val config = ConfigItem(
                        host.mode,
                        owner, method, desc, field, fieldType, ret, param, value,
                        note = note, flags = host.flags,
                    )
                    host.onConfirm(config)
                    host.finishEditing()
                } else {
                    ShareUtils.showToast(binding.root, host.text(R.string.config_info_not_match_mode))
                }
            }
            1 -> {
                host.onCancel()
                val d = host.dialog
                if (d is SettingsDialog) {
                    val s = d.settings()
                    s.flag
                }
                host.applyState(enableSwitch = true, resetStatus = false)
            }
            else -> {
                val popup = PopupMenu(host.requireHostContext(), v, Gravity.START)
                popup.inflate(R.menu.menu_config_more)
                // Check marks copy the current settings each time the menu is built.
                popup.menu.findItem(R.id_2.autoXParam).isChecked = host.settings().hookEnabled
                popup.menu.findItem(R.id_2.show_desc).isChecked = host.settings().showDesc
                popup.show()
                popup.setOnMenuItemClickListener(MenuItemClickListener(host))
            }
        }
    }
}
