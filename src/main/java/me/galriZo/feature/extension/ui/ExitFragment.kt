package me.galriZo.feature.extension.ui

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import app.config.ExitConfig
import app.extension.ui.ExitDialogClickListener
import app.extension.ui.FragmentMenuProvider
import app.hook2.ToastUtils
import app.ui.ViewBackHandlingFragment
import dialog.DialogUtils
import me.galrizo.lite.R

/** What happens when the app exits: finish, exit, kill, and whether a crash is recorded. */
class ExitFragment : ViewBackHandlingFragment() {
    private val viewModel by activityViewModels<ExtensionViewModel>()
    lateinit var exitConfig: ExitConfig

    override fun setupMenu() {
        setupToolbar(R.string.extension_exit)
        requireActivity().addMenuProvider(FragmentMenuProvider(2, this), viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun registerDialogs() {
        DialogUtils.registerListeners(requireContext(), ExitDialogClickListener(this, 0),
            ExitDialogClickListener(this, 1), ExitDialogClickListener(this, 2))
    }

    override fun isRecordSettingsEqual() = exitConfig == viewModel.config.value!!.exit

    override fun bindRecordSettings(rootKey: String?) {
        exitConfig = viewModel.config.value!!.exit.copy()
        val screen = preferenceManager.createPreferenceScreen(requireContext())
        screen.addPreference(switchPreference(R.string.extension_exit_finish, exitConfig.finish) { exitConfig.finish = it })
        screen.addPreference(switchPreference(R.string.extension_exit_exit, exitConfig.exit) { exitConfig.exit = it })
        screen.addPreference(switchPreference(R.string.extension_exit_kill, exitConfig.kill) { exitConfig.kill = it })
        screen.addPreference(switchPreference(R.string.extension_exit_record_crash, exitConfig.recordCrash) { exitConfig.recordCrash = it })
        preferenceScreen = screen
    }

    fun save(useSnackBar: Boolean) {
        viewModel.config.value = viewModel.config.value!!.copy(exit = exitConfig.copy())
        if (useSnackBar) ToastUtils.show(requireContext(), getString(R.string.extension_save_success))
    }

    fun dismissAndExit() {
        parentFragmentManager.popBackStack()
    }
}
