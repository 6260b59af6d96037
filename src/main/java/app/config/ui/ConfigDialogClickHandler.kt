package app.config.ui

import android.view.Gravity
import android.view.View
import android.widget.PopupMenu
import app.config.ConfigItem
import app.check.CallerSelector
import app.hook2.DescriptorParser
import app.hook2.ToastUtils
import me.galriZo.databinding.FragemntConfigDialogBinding
import me.galrizo.lite.R

/**
 * One listener for every button, chosen by kind: 0 confirms the form, 1 cancels, any other value
 * opens the overflow menu.
 */
class ConfigDialogClickHandler(
    private val host: ConfigStore,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val binding = host.binding as FragemntConfigDialogBinding
                val owner = DescriptorParser.parse(binding.classNameEdit.text.toString().trim())
                val method = binding.methodNameEdit.text.toString().trim()
                // Descriptor and field type are converted only while autoXParam is on; otherwise
                // they are kept exactly as typed.
                val desc = binding.paramsTypeEdit.text.toString().trim().let {
                    if (host.settings.autoXParam) DescriptorParser.convert(it) else it
                }
                val ret = binding.returnClassNameEdit.text.toString().trim()
                val field = binding.fieldNameEdit.text.toString().trim()
                // Unlike the other inputs, the field type is not trimmed before conversion.
                val fieldType = binding.fieldClassNameEdit.text.toString().let {
                    if (host.settings.autoXParam) DescriptorParser.convert(it) else it
                }
                var param = binding.hookPointEdit.text.toString().trim()
                // With no owner, method or descriptor the timing is cleared; otherwise every value
                // except "before" becomes "after".
                if (owner.isEmpty() && method.isEmpty() && desc.isEmpty()) {
                    param = ""
                } else if (param != "before") {
                    param = "after"
                }
                val value = DescriptorParser.parse(binding.resultValueEdit.text.toString().trim())
                val note = binding.configItemDescEdit.text.toString().trim()
                // Only a zero result builds and saves the item; any other result keeps the dialog
                // open and shows a mismatch toast.
                if (CallerSelector.checkModeMatch(host.mode, owner, method, desc, ret, field, fieldType, param, value) == 0) {
                    // In modes 0 and 2 a constructor target only adds a tip, and saving still goes
                    // ahead.
                    if (method == "<init>" && (host.mode == 0 || host.mode == 2)) {
                        ToastUtils.show(host.requireContext(), host.getString(R.string.config_hook_constructor_tip))
                    }
                    val config = ConfigItem(
                        host.mode,
                        owner, method, desc, field, fieldType, ret, param, value,
                        note = note, enable = host.item.enable,
                    )
                    host.callback(config)
                    host.dismiss()
                } else {
                    ToastUtils.show(host.requireContext(), host.getString(R.string.config_info_not_match_mode))
                }
            }
            1 -> {
                host.cancel()
                host.dismiss()
            }
            else -> {
                val popup = PopupMenu(host.requireContext(), v, Gravity.START)
                popup.inflate(R.menu.menu_config_more)
                // Check marks copy the current settings each time the menu is built.
                popup.menu.findItem(R.id.autoXParam).isChecked = host.settings.autoXParam
                popup.menu.findItem(R.id.show_desc).isChecked = host.settings.showDesc
                popup.show()
                popup.setOnMenuItemClickListener(MenuItemClickListener(host))
            }
        }
    }
}
