/*
 * Binds the lab preference screen to the stored settings. Summaries are read when the screen is
 * built and written back on change. The other entries open activities, the backup fragment or the
 * licence dialog. The folder picker is registered as a field because registerForActivityResult
 * must be called before the fragment is created.
 */
package me.galriZo.feature.settings.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.backup.BackupFragment
import app.picker.OpenDocumentTreeContract
import app.system.PackageManagerHolder
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import license.License
import me.galriZo.feature.galvaro.ui.GalvaRoActivity
import me.galriZo.ui.custom.MenuPreference
import me.galrizo.lite.R

/** The lab page: the app's settings (position 3 of MainActivity's pager). */
class LabFragment : PreferenceFragmentCompat() {
    /**
     * A getter, so each use fetches the settings from PackageManagerHolder afresh.
     */
    private val settings get() = PackageManagerHolder.getSettings()

    /** The backup folder: a granted document tree. */
    private val folderPicker = registerForActivityResult(OpenDocumentTreeContract(1)) {
        val uri = it as Uri
        // Uri.EMPTY is skipped, leaving the stored folder and its summary unchanged.
        if (uri != Uri.EMPTY) {
            // The persistable grant keeps read and write access to the tree after the app
            // restarts.
            requireContext().contentResolver.takePersistableUriPermission(
                uri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
            settings.localBackupUri = uri.toString()
            findPreference<Preference>("localBackupUri")!!.summary = uri.toString()
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.lab_preferences, rootKey)
        // Stored "light", "dark", anything else follows the system; it applies at the next start.
        findPreference<MenuPreference>("theme")!!.apply {
            val values = resources.getStringArray(R.array.lab_theme_values)
            // A stored theme missing from the values array gives index -1, which is replaced by 2,
            // so the third item is shown.
            summary = items[values.indexOf(settings.theme).takeIf { it >= 0 } ?: 2]
            // The chosen index selects both the stored value and the summary, so items and values
            // must share one order.
            setOnPreferenceChangeListener { _, index ->
                settings.theme = values[index as Int]
                summary = items[index]
                true
            }
        }
        findPreference<Preference>("localBackupUri")!!.apply {
            summary = settings.localBackupUri
            setOnPreferenceClickListener {
                // With no folder stored yet, the picker opens at the primary storage tree.
                folderPicker.launch(Uri.parse(settings.localBackupUri.ifEmpty { PRIMARY_STORAGE }))
                true
            }
        }
        findPreference<EditTextPreference>("webDavPassword")!!.setOnBindEditTextListener {
            it.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        onClick("dexBrowser") { startActivity(Intent(requireContext(), GalvaRoActivity::class.java)) }
        onClick("permission") { startActivity(Intent(requireContext(), A33PermissionActivity::class.java)) }
        onClick("backup") {
            // The fragment is added over the whole content view and put on the back stack, so Back
            // removes it and shows this page again.
            parentFragmentManager.beginTransaction().add(android.R.id.content, BackupFragment())
                .addToBackStack(null).commit()
        }
        onClick("licenses") { showLicenses() }
    }

    private fun onClick(key: String, action: () -> Unit) {
        // The !! makes a key missing from lab_preferences throw when the screen is built;
        // returning true consumes the click.
        findPreference<Preference>(key)!!.setOnPreferenceClickListener { action(); true }
    }

    /** The open-source libraries, from the licences asset. */
    private fun showLicenses() {
        val text = requireContext().assets.open("licenses.json").use { it.readBytes().decodeToString() }
        val licenses = Json.decodeFromString(ListSerializer(License.serializer()), text)
        // Rows keep the list's order, so the tapped index opens that same licence's URL.
        MaterialAlertDialogBuilder(requireContext()).setTitle(R.string.lab_licenses)
            .setItems(licenses.map { "${it.name} (${it.author})\n${it.type}" }.toTypedArray()) { _, which ->
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(licenses[which].url)))
            }
            .setPositiveButton(android.R.string.ok, null).show()
    }

    companion object {
        const val PRIMARY_STORAGE = "content://com.android.externalstorage.documents/tree/primary%3A"
    }
}
