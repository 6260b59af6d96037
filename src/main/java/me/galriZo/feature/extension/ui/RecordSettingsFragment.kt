package me.galriZo.feature.extension.ui

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import app.ui.ViewBackHandlingFragment
import app.config.RecordSettings
import dialog.DialogUtils
import app.extension.ui.FragmentMenuProvider
import app.hook2.ToastUtils
import android.util.Log
import me.galriZo.core.ui.custom.MaterialSwitchPreference
import me.galrizo.lite.R

/**
 * Edits a detached copy of the stored record settings and writes it back to the shared view model
 * only on save.
 */
class RecordSettingsFragment : ViewBackHandlingFragment() {

    private val viewModel by activityViewModels<ExtensionViewModel>()
    lateinit var recordSettings: RecordSettings

    override fun setupMenu() {
        setupToolbar(0)
        requireActivity().addMenuProvider(FragmentMenuProvider(6, this), viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun registerDialogs() {
        DialogUtils.registerListeners(
            requireContext(),
            { save(true) },
            { parentFragmentManager.popBackStack() },
            { }
        )
    }

    /**
     * Throws if the record is null; only meaningful after bindRecordSettings has set
     * recordSettings.
     */
    override fun isRecordSettingsEqual() =
        this.recordSettings == viewModel.config.value!!.record

    override fun bindRecordSettings(rootKey: String?) {
        // With no record there is nothing to edit, so the screen stays empty and recordSettings
        // stays uninitialized.
        val settings = viewModel.config.value?.record ?: run {
            Log.w("RecordSettingsFragment", "Record Config is null...")
            return
        }
        // Work on a copy so that unsaved edits can be compared with the stored settings
        recordSettings = settings.copy()
        val addStack = MaterialSwitchPreference(requireContext()).apply {
            // Not persistent: the switches write only to the copy, never to shared preferences, so
            // cancelling discards them.
            isPersistent = false
            title = getString(R.string.extension_record_title_add_stack)
            isIconSpaceReserved = false
            isChecked = this@RecordSettingsFragment.recordSettings.enableStack
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                this@RecordSettingsFragment.recordSettings.enableStack = newValue as Boolean
                // Returning true lets the switch show the new state.
                true
            }
        }
        val addBase64 = MaterialSwitchPreference(requireContext()).apply {
            isPersistent = false
            title = getString(R.string.extension_record_title_add_base64)
            isIconSpaceReserved = false
            isChecked = this@RecordSettingsFragment.recordSettings.enableBase64
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                this@RecordSettingsFragment.recordSettings.enableBase64 = newValue as Boolean
                true
            }
        }
        val addHex = MaterialSwitchPreference(requireContext()).apply {
            isPersistent = false
            title = getString(R.string.extension_record_title_add_hex)
            isIconSpaceReserved = false
            isChecked = this@RecordSettingsFragment.recordSettings.enableHex
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                this@RecordSettingsFragment.recordSettings.enableHex = newValue as Boolean
                true
            }
        }
        val category = PreferenceCategory(requireContext(), null).apply {
            title = getString(R.string.extension_record_record)
            isIconSpaceReserved = false
        }
        val screen = preferenceManager.createPreferenceScreen(requireContext())
        screen.addPreference(category)
        category.addPreference(addStack)
        category.addPreference(addBase64)
        category.addPreference(addHex)
        preferenceScreen = screen
    }

    fun save(useSnackBar: Boolean) {
        // Replaces the whole record with a copy that carries the edited settings, so observers of
        // recordData see a new value.
        viewModel.config.value = viewModel.config.value!!.copy(record = recordSettings)
        // The message shows only when saving from the menu or the dialog's confirm action.
        if (useSnackBar) ToastUtils.show(requireContext(), getString(R.string.extension_save_success))
    }

}
