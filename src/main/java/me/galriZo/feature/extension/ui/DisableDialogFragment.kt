package me.galriZo.feature.extension.ui

import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.preference.Preference
import app.config.ExtBlockDialog
import app.extension.ui.DisableDialogClickListener
import app.extension.ui.FragmentMenuProvider
import app.hook.dispatch.DialogActionHandler
import app.hook2.ToastUtils
import app.ui.ViewBackHandlingFragment
import com.google.android.material.chip.Chip
import com.google.android.material.textfield.TextInputEditText
import dialog.DialogUtils
import me.galriZo.core.ui.custom.ChipPreference
import me.galriZo.databinding.LayoutInputKeywordBinding
import me.galrizo.lite.R
import java.util.regex.Pattern

/** The dialogs to block: by a keyword of their text, or by the id of a view in them. */
class DisableDialogFragment : ViewBackHandlingFragment() {
    private val viewModel by activityViewModels<ExtensionViewModel>()
    lateinit var blockDialog: ExtBlockDialog

    override fun setupMenu() {
        setupToolbar(R.string.extension_block_dialog)
        requireActivity().addMenuProvider(FragmentMenuProvider(1, this), viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun registerDialogs() {
        DialogUtils.registerListeners(requireContext(), DisableDialogClickListener(this, 0),
            DisableDialogClickListener(this, 1), DisableDialogClickListener(this, 2))
    }

    override fun isRecordSettingsEqual() = edited() == viewModel.config.value!!.popup.blockDialog

    override fun bindRecordSettings(rootKey: String?) {
        blockDialog = viewModel.config.value!!.popup.blockDialog.copy()
        val screen = preferenceManager.createPreferenceScreen(requireContext())
        screen.addPreference(switchPreference(R.string.extension_dialog_keyword_enable, blockDialog.keywordEnable) { blockDialog.keywordEnable = it })
        screen.addPreference(button(R.string.extension_dialog_add_keyword) { handleKeyword(null) })
        screen.addPreference(chips("CHIP_GROUP_KEYWORD", DisableDialogClickListener(this, 4), blockDialog.keywords))
        screen.addPreference(switchPreference(R.string.extension_dialog_id_enable, blockDialog.idEnable) { blockDialog.idEnable = it })
        screen.addPreference(button(R.string.extension_dialog_add_id) { handleInput(null) })
        screen.addPreference(chips("CHIP_GROUP_ID", DisableDialogClickListener(this, 3), blockDialog.ids))
        preferenceScreen = screen
    }

    private fun button(title: Int, onClick: () -> Unit) = Preference(requireContext()).apply {
        this.title = getString(title)
        isIconSpaceReserved = false
        setOnPreferenceClickListener { onClick(); true }
    }

    private fun chips(key: String, callback: DisableDialogClickListener, values: List<String>) =
        ChipPreference(requireContext(), callback).apply {
            this.key = key
            layoutResource = R.layout.layout_chip_group
            chips.addAll(values)
        }

    /** The edited settings with the shown chips. */
    private fun edited() = blockDialog.copy(
        keywords = findPreference<ChipPreference>("CHIP_GROUP_KEYWORD")!!.values,
        ids = findPreference<ChipPreference>("CHIP_GROUP_ID")!!.values,
    )

    /** A new keyword, or (chip given) a changed one. */
    fun handleKeyword(chip: Chip?) {
        val binding = LayoutInputKeywordBinding.inflate(layoutInflater)
        binding.keywordEdit.setText(chip?.text)
        DialogUtils.createDialog(requireContext(), getString(R.string.extension_dialog_add_keyword), null,
            getString(R.string.extension_save), { DialogActionHandler(chip, this, binding, 10)(null) }, getString(R.string.dialog_cancel), {},
            view = binding.root).show()
    }


    /** A new view id, or (chip given) a changed one. */
    fun handleInput(chip: Chip?) {
        val editText = TextInputEditText(requireContext())
        editText.setText(chip?.text)
        DialogUtils.createDialog(requireContext(), getString(R.string.extension_dialog_add_id), null,
            getString(R.string.extension_save), { DialogActionHandler(editText, this, chip, 9)(null) }, getString(R.string.dialog_cancel), {},
            view = editText).show()
    }


    fun save(useSnackBar: Boolean) {
        blockDialog = edited()
        val config = viewModel.config.value!!
        viewModel.config.value = config.copy(popup = config.popup.copy(blockDialog = blockDialog.copy()))
        if (useSnackBar) ToastUtils.show(requireContext(), getString(R.string.extension_save_success))
    }

    fun dismissAndExit() {
        parentFragmentManager.popBackStack()
    }
}
