package app.config.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.config.ConfigItem
import app.hook2.ExtensionSettings
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import me.galriZo.databinding.FragemntConfigDialogBinding
import me.galrizo.lite.R

/**
 * The rule dialog: edits [item]; a checked rule goes to [callback], the delete button runs [cancel].
 * [mode] is the chosen hook mode (a value of config_hook_mode_item_value).
 */
class ConfigStore(
    @JvmField val item: ConfigItem,
    @JvmField val callback: (Any?) -> Any?,
    @JvmField val cancel: () -> Any?,
) : BottomSheetDialogFragment() {
    @JvmField var binding: ViewBinding? = null
    @JvmField var mode: Int = item.mode
    val settings: ExtensionSettings by lazy { ExtensionSettings(requireContext()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragemntConfigDialogBinding.inflate(inflater, container, false)
        binding = b
        b.classNameEdit.setText(item.className)
        b.methodNameEdit.setText(item.methodName)
        b.paramsTypeEdit.setText(item.paramsType)
        b.returnClassNameEdit.setText(item.returnClassName)
        b.fieldNameEdit.setText(item.fieldName)
        b.fieldClassNameEdit.setText(item.fieldClassName)
        b.hookPointEdit.setText(item.hookPoint)
        b.resultValueEdit.setText(item.resultValue)
        b.configItemDescEdit.setText(item.note)
        b.configItemDescInput.visibility = if (settings.showDesc) View.VISIBLE else View.GONE
        update()
        b.saveConfig.setOnClickListener(ConfigDialogClickHandler(this, 0))
        b.deleteConfig.setOnClickListener(ConfigDialogClickHandler(this, 1))
        b.moreSettings.setOnClickListener(ConfigDialogClickHandler(this, 2))
        val titles = resources.getStringArray(R.array.config_hook_mode_item)
        val modes = resources.getIntArray(R.array.config_hook_mode_item_value)
        b.modeSelectButton.setOnClickListener(ClickAction(this, titles, modes, 0))
        return b.root
    }

    /** Shows the chosen mode's title on the mode button. */
    fun update() {
        val index = resources.getIntArray(R.array.config_hook_mode_item_value).indexOf(mode)
        val title = if (index < 0) getString(R.string.common_unknown) else resources.getStringArray(R.array.config_hook_mode_item)[index]
        (binding as FragemntConfigDialogBinding).modeSelectButton.text = "$title>"
    }
}
