package app.backup

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.hook2.ToastUtils
import com.google.android.material.color.MaterialColors
import dialog.DialogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.galriZo.feature.backup.domain.backupToCloud
import me.galriZo.feature.backup.domain.backupToLocal
import me.galriZo.feature.backup.domain.restoreBackup
import me.galrizo.lite.R
import remote.WebDavAccess
import java.io.InputStream
import kotlin.coroutines.Continuation

/** Backup and restore: a backup to the local folder or to the WebDAV server, or one picked to restore. */
class BackupFragment : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.backup_preferences, rootKey)
        onClick("backupLocal") { backup(::backupToLocal) }
        onClick("backupCloud") { backup(::backupToCloud) }
        onClick("restoreLocal") { showBackups("RESTORE_LOCAL") }
        onClick("restoreCloud") { showBackups("RESTORE_CLOUD") }
    }

    private fun onClick(key: String, action: () -> Unit) {
        findPreference<Preference>(key)!!.setOnPreferenceClickListener { action(); true }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shown over the main pages.
        view.setBackgroundColor(MaterialColors.getColor(view, android.R.attr.colorBackground))
    }

    private fun backup(task: (Context) -> Unit) {
        val context = requireContext().applicationContext
        viewLifecycleOwner.lifecycleScope.launch {
            val ok = withContext(Dispatchers.IO) { runCatching { task(context) }.isSuccess }
            ToastUtils.show(context, getString(if (ok) R.string.backup_tip_backup_success else R.string.backup_tip_backup_failure))
        }
    }

    /** The backups in a list sheet; a picked one goes to the restore-confirm dialog. */
    private fun showBackups(mode: String) {
        val sheet = ListScreen({ confirmRestore((it as CloudItem).name, RestoreFromUriTask(this, it.uri, null)) },
            { confirmRestore((it as RestoreCloudItem).name, RestoreFromPathTask(it.url, this, null)) })
        sheet.mode = mode
        sheet.show(childFragmentManager, "backups")
    }

    private fun confirmRestore(name: String, task: suspend CoroutineScope.() -> Unit) {
        DialogUtils.createDialog(
            requireContext(), getString(R.string.backup_restore), getString(R.string.backup_tip_restore_confirm, name),
            getString(R.string.dialog_confirm), { viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO, block = task) },
            getString(R.string.dialog_cancel), null,
        ).show()
    }

    /** Restores the backup that [open] reads, then tells the result. */
    suspend fun restore(open: () -> InputStream) {
        val context = requireContext().applicationContext
        val ok = runCatching { open().use { restoreBackup(context, it) } }.isSuccess
        withContext(Dispatchers.Main) {
            ToastUtils.show(context, getString(if (ok) R.string.backup_tip_restore_success else R.string.backup_tip_restore_failure))
        }
    }
}

/** Restores a backup of the local folder. */
class RestoreFromUriTask(val store: BackupFragment, val uri: Uri, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = store.restore { store.requireContext().contentResolver.openInputStream(uri)!! }
}

/** Restores a backup of the WebDAV server. */
class RestoreFromPathTask(val path: String, val store: BackupFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = store.restore { WebDavAccess.client()!!.get(path) }
}
