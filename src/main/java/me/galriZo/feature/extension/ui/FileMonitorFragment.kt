package me.galriZo.feature.extension.ui

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import app.config.FileMonitorConfig
import app.extension.ui.FragmentMenuProvider
import app.hook2.ToastUtils
import app.ui.ViewBackHandlingFragment
import dialog.DialogUtils
import me.galrizo.lite.R

/** Which file operations the file monitor records. */
class FileMonitorFragment : ViewBackHandlingFragment() {
    private val viewModel by activityViewModels<ExtensionViewModel>()
    lateinit var fileMonitor: FileMonitorConfig

    override fun setupMenu() {
        setupToolbar(R.string.extension_file_monitor)
        requireActivity().addMenuProvider(FragmentMenuProvider(3, this), viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun registerDialogs() {
        DialogUtils.registerListeners(requireContext(), { save(true) }, { parentFragmentManager.popBackStack() }, { })
    }

    override fun isRecordSettingsEqual() = fileMonitor == viewModel.config.value!!.fileMonitor

    override fun bindRecordSettings(rootKey: String?) {
        fileMonitor = viewModel.config.value!!.fileMonitor.copy()
        val screen = preferenceManager.createPreferenceScreen(requireContext())
        screen.addPreference(switchPreference(R.string.extension_file_create, fileMonitor.create) { fileMonitor.create = it })
        screen.addPreference(switchPreference(R.string.extension_file_delete, fileMonitor.delete) { fileMonitor.delete = it })
        screen.addPreference(switchPreference(R.string.extension_file_read, fileMonitor.read) { fileMonitor.read = it })
        screen.addPreference(switchPreference(R.string.extension_file_write, fileMonitor.write) { fileMonitor.write = it })
        screen.addPreference(switchPreference(R.string.extension_file_assets, fileMonitor.assets) { fileMonitor.assets = it })
        preferenceScreen = screen
    }

    fun save(useSnackBar: Boolean) {
        viewModel.config.value = viewModel.config.value!!.copy(fileMonitor = fileMonitor.copy())
        if (useSnackBar) ToastUtils.show(requireContext(), getString(R.string.extension_save_success))
    }
}
