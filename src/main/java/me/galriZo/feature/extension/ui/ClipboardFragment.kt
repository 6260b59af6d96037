package me.galriZo.feature.extension.ui

import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.preference.Preference
import app.config.ClipboardConfig
import app.extension.ui.FragmentMenuProvider
import app.extension.ui.KeywordTextWatcher
import app.hook.dispatch.DialogActionHandler
import app.hook2.ToastUtils
import app.ui.ViewBackHandlingFragment
import com.google.android.material.chip.Chip
import dialog.DialogUtils
import me.galriZo.core.ui.custom.ChipPreference
import me.galriZo.databinding.LayoutInputKeywordBinding
import me.galrizo.lite.R

/** The clipboard keywords: patterns, each tried on a sample text while it is typed. */
class ClipboardFragment : ViewBackHandlingFragment() {
    private val viewModel by activityViewModels<ExtensionViewModel>()
    lateinit var clipboard: ClipboardConfig

    override fun setupMenu() {
        setupToolbar(R.string.extension_clipboard)
        requireActivity().addMenuProvider(FragmentMenuProvider(0, this), viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun registerDialogs() {
        DialogUtils.registerListeners(requireContext(), { save(true) }, { parentFragmentManager.popBackStack() }, { })
    }

    override fun isRecordSettingsEqual() = edited() == viewModel.config.value!!.clipboard

    override fun bindRecordSettings(rootKey: String?) {
        clipboard = viewModel.config.value!!.clipboard.copy()
        val screen = preferenceManager.createPreferenceScreen(requireContext())
        screen.addPreference(Preference(requireContext()).apply {
            title = getString(R.string.extension_clip_add_keyword)
            isIconSpaceReserved = false
            setOnPreferenceClickListener { handleKeyword(null); true }
        })
        screen.addPreference(ChipPreference(requireContext()) { handleKeyword(it as Chip) }.apply {
            key = "CHIP_GROUP"
            layoutResource = R.layout.layout_chip_group
            chips.addAll(clipboard.keywords)
        })
        preferenceScreen = screen
    }

    private fun edited() = clipboard.copy(keywords = findPreference<ChipPreference>("CHIP_GROUP")!!.values)

    /** A new keyword, or (chip given) a changed one. */
    fun handleKeyword(chip: Chip?) {
        val binding = LayoutInputKeywordBinding.inflate(layoutInflater)
        binding.testEdit.addTextChangedListener(KeywordTextWatcher(this, binding, 0))
        binding.keywordEdit.addTextChangedListener(KeywordTextWatcher(this, binding, 1))
        binding.keywordEdit.setText(chip?.text)
        DialogUtils.createDialog(requireContext(), getString(R.string.extension_clip_add_keyword), null,
            getString(R.string.extension_save), { DialogActionHandler(chip, this, binding, 8)(null) }, getString(R.string.dialog_cancel), {},
            view = binding.root).show()
    }


    fun save(useSnackBar: Boolean) {
        clipboard = edited()
        viewModel.config.value = viewModel.config.value!!.copy(clipboard = clipboard.copy())
        if (useSnackBar) ToastUtils.show(requireContext(), getString(R.string.extension_save_success))
    }
}
