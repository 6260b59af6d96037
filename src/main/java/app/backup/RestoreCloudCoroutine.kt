package app.backup

import android.net.Uri
import app.bridge.BridgeHost
import app.core.PackageManagerHolder
import id.DialogListener
import app.restore.RestoreCloudAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/** Restores a cloud backup for the configured backup scope and reports the result on the main thread. */
suspend fun restoreCloud(context: ConfigStore, replaceSettings: Boolean, replaceApps: Boolean, url: Uri, dialog: DialogListener) {
    // Exactly one of the four scope flags below is true for a known scope; an unrecognised value
    // passes all four as false.
    val scope = PackageManagerHolder.extensionSettings().backupScope
    val ok = RestoreCloudAction.run(
        context.context,
        scope == "BACKUP_SCOPE_CUSTOM",
        scope == "BACKUP_SCOPE_EXTENSION",
        scope == "BACKUP_SCOPE_COLLECTION",
        scope == "BACKUP_SCOPE_ALL",
        replaceSettings,
        replaceApps,
        url
    )
    // The result callback runs on the main thread, whatever thread the restore ran on.
    withContext(Dispatchers.Main) {
        dialog.onRestoreResult(ok, context)
    }
}

/** Runs the restore on the given coroutine context and returns its result. */
suspend fun restoreCloudWithScope(context: CoroutineContext, fragment: BridgeHost, replaceSettings: Boolean, replaceApps: Boolean, callback: () -> Unit) = withContext(context) {
    // The restore runs on the given context, not the caller's.
    fragment.restore(replaceSettings, replaceApps, callback)
}
