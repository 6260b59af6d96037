/*
 * A base preference screen that edits a screen-local copy of record settings and guards back
 * navigation against losing changes. Subclasses bind preferences in bindRecordSettings, build the
 * menu once the view exists, compare settings in isRecordSettingsEqual and ask about changes in
 * registerDialogs. The final lifecycle overrides fix the order in which these run. Back presses
 * pass through a callback added on attach.
 */
package app.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import me.galriZo.core.ui.custom.MaterialSwitchPreference

abstract class ViewBackHandlingFragment : PreferenceFragmentCompat() {
    lateinit var onBackPressedCallback: OnBackPressedCallback

    val backDispatcher by lazy { requireActivity().onBackPressedDispatcher }

    abstract fun setupMenu()

    /** Asks what to do with unsaved changes. */
    abstract fun registerDialogs()

    abstract fun isRecordSettingsEqual(): Boolean

    abstract fun bindRecordSettings(rootKey: String?)

    final override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        bindRecordSettings(rootKey)
    }

    final override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupMenu()
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        // Unchanged settings let the press through; changed ones ask first.
        onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // A plain return is not enough here: the enabled callback has already consumed the
                // press, so it must be sent again with this callback switched off.
                if (isRecordSettingsEqual()) dispatchBackPressed() else registerDialogs()
            }
        }
        backDispatcher.addCallback(this, onBackPressedCallback)
    }

    /** The toolbar subtitle: the string resource, or none for 0. */
    fun setupToolbar(subtitle: Int) {
        (requireActivity() as androidx.appcompat.app.AppCompatActivity).supportActionBar?.subtitle =
            if (subtitle == 0) null else getString(subtitle)
    }

    fun dispatchBackPressed() {
        // Disabling first stops onBackPressed from calling handleOnBackPressed again, which would
        // recurse. Re-enabling restores the guard for the next press.
        onBackPressedCallback.isEnabled = false
        backDispatcher.onBackPressed()
        onBackPressedCallback.isEnabled = true
    }

    /** A switch that writes only to the screen's copy of the settings. */
    fun switchPreference(title: Int, checked: Boolean, onChange: (Boolean) -> Unit) =
        MaterialSwitchPreference(requireContext()).apply {
            // With persistence off, the toggle stays out of SharedPreferences. Returning true from
            // the listener lets the switch show the new state after onChange has run.
            isPersistent = false
            this.title = getString(title)
            isIconSpaceReserved = false
            isChecked = checked
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                onChange(newValue as Boolean)
                true
            }
        }
}
