package me.galriZo.feature.extension.ui

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import app.ui.ViewBackHandlingFragment
import app.config.RecordSettings
import dialog.DialogUtils
import app.extension.ui.FragmentMenuProvider
import logging.logWarning
import me.galriZo.core.ui.custom.MaterialSwitchPreference
import me.galrizo.lite.R
import preferences.addPreferences
import record.RecordSettingsViewModel
import refresh.RecordRefresher

/**
 * Edits a detached copy of the stored record settings and writes it back to the shared view model
 * only on save.
 */
class RecordSettingsFragment : ViewBackHandlingFragment() {

    private val viewModel by activityViewModels<RecordSettingsViewModel>()
    /**
     * Created lazily because requireContext() is only valid once the fragment is attached.
     */
    private val scrollbar by lazy { RecordRefresher(requireContext()) }
    lateinit var recordSettings: RecordSettings

    override fun setupMenu() {
        setupToolbar(0)
        requireActivity().addMenuProvider(FragmentMenuProvider(6, this), viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun registerDialogs() {
        DialogUtils.registerListeners(
            requireContext(),
            { saveRecordSettings(true) },
            { parentFragmentManager.popBackStack() },
            { }
        )
    }

    /**
     * Throws if the record is null; only meaningful after bindRecordSettings has set
     * recordSettings.
     */
    override fun isRecordSettingsEqual() =
        this.recordSettings == viewModel.record.value!!.settings

    override fun bindRecordSettings(rootKey: String?) {
        // With no record there is nothing to edit, so the screen stays empty and recordSettings
        // stays uninitialized.
        val settings = viewModel.record.value?.settings ?: run {
            logWarning("Record Config is null...")
            return
        }
        // Work on a copy so that unsaved edits can be compared with the stored settings
        recordSettings = RecordSettings.copyOf(settings)
        val addStack = MaterialSwitchPreference(requireContext()).apply {
            // Not persistent: the switches write only to the copy, never to shared preferences, so
            // cancelling discards them.
            isPersistent = false
            title = getString(R.string.extension_record_title_add_stack)
            isIconSpaceReserved = false
            isChecked = this@RecordSettingsFragment.recordSettings.addStack
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                this@RecordSettingsFragment.recordSettings.addStack = newValue as Boolean
                // Returning true lets the switch show the new state.
                true
            }
        }
        val addBase64 = MaterialSwitchPreference(requireContext()).apply {
            isPersistent = false
            title = getString(R.string.extension_record_title_add_base64)
            isIconSpaceReserved = false
            isChecked = this@RecordSettingsFragment.recordSettings.addBase64
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                this@RecordSettingsFragment.recordSettings.addBase64 = newValue as Boolean
                true
            }
        }
        val addHex = MaterialSwitchPreference(requireContext()).apply {
            isPersistent = false
            title = getString(R.string.extension_record_title_add_hex)
            isIconSpaceReserved = false
            isChecked = this@RecordSettingsFragment.recordSettings.addHex
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                this@RecordSettingsFragment.recordSettings.addHex = newValue as Boolean
                true
            }
        }
        val category = PreferenceCategory(requireContext(), null).apply {
            title = getString(R.string.extension_record_record)
            isIconSpaceReserved = false
        }
        val screen = preferenceManager.createPreferenceScreen(requireContext())
        screen.addPreference(category)
        category.addPreferences(addStack, addBase64, addHex)
        preferenceScreen = screen
    }

    fun saveRecordSettings(useSnackBar: Boolean) {
        // Replaces the whole record with a copy that carries the edited settings, so observers of
        // recordData see a new value.
        viewModel.recordData.value = viewModel.record.value!!.copy(settings = recordSettings)
        // The refresher runs only when saving from the dialog's confirm action.
        if (useSnackBar) scrollbar.refresh()
    }

}
