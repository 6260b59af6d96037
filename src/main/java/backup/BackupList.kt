package backup

import android.content.Context
import android.net.Uri
import android.text.format.DateUtils
import androidx.documentfile.provider.DocumentFile
import app.backup.CloudItem
import app.backup.ListScreen
import app.backup.RestoreCloudItem
import app.system.PackageManagerHolder
import com.thegrizzlylabs.sardineandroid.DavResource
import com.thegrizzlylabs.sardineandroid.model.Allprop
import com.thegrizzlylabs.sardineandroid.model.Propfind
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import remote.WebDavAccess

private const val DATE_FLAGS = DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_TIME

/** Orders backups newest first: kind 0 WebDAV resources, kind 1 local files. */
class BackupSorter(val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        0 -> compareValues((b as DavResource).modified, (a as DavResource).modified)
        else -> compareValues((b as DocumentFile).lastModified(), (a as DocumentFile).lastModified())
    }
}

/** The chosen folder's GalriZo/Backups, with the missing directories created; null when it can't be reached. */
fun backupFolder(context: Context): DocumentFile? {
    val treeUri = Uri.parse(PackageManagerHolder.getSettings().localBackupUri)
    // Walks down to the backup folder, creating missing directories on the way.
    return runCatching {
        var dir = DocumentFile.fromTreeUri(context, treeUri)
        for (name in "GalriZo/Backups".split("/")) {
            // Skips empty segments, so a leading, trailing or doubled slash in the path adds
            // no level.
            if (name.isEmpty()) continue
            // A null tree or a failed createDirectory throws here; runCatching turns that into
            // a null folder.
            val parent = dir!!
            // If the children cannot be listed, the folder counts as missing and creating it
            // is tried.
            val existing = try {
                parent.listFiles().firstOrNull { it.name == name && it.isDirectory }
            } catch (e: Exception) {
                null
            }
            dir = existing ?: parent.createDirectory(name)
        }
        dir
    }.getOrNull()
}

/**
 * Lists the backup files, from the local backup folder or from the WebDAV server,
 * and passes the list on on the main thread.
 */
suspend fun loadBackups(fragment: ListScreen) {
    var list: List<Any?> = emptyList()
    if (fragment.mode == "RESTORE_LOCAL") {
        val folder = backupFolder(fragment.requireContext())
        if (folder != null) {
            val files = folder.listFiles()
            val backups = ArrayList<CloudItem>()
            // The list is set before filling, so a folder with no backups still yields an empty
            // list.
            list = backups
            for (file in files.sortedWith(BackupSorter(1))) {
                val name = file.name
                // Only the suffix is matched, with no dot required.
                if (name != null && name.endsWith("shbackup")) {
                    val uri = file.uri
                    // Sizes use 1000 bytes per K, one decimal in the default locale: 2560 bytes
                    // show as "2.6K".
                    val info = DateUtils.formatDateTime(fragment.requireContext(), file.lastModified(), DATE_FLAGS) +
                        ", " + String.format("%.1f", file.length() / 1000.0f) + "K"
                    backups.add(CloudItem(uri, name, info))
                }
            }
        }
    } else {
        val backups = ArrayList<RestoreCloudItem>()
        try {
            val client = WebDavAccess.client()
            if (client != null) {
                // The stored URL is joined with no separator, so it must end with "/".
                val url = PackageManagerHolder.getSettings().webDavUrl + "GalriZo/Backups/"
                val propfind = Propfind()
                propfind.setAllprop(Allprop())
                val resources = client.list(url, propfind)
                if (resources != null) {
                    list = resources
                }
            }
        } catch (e: Throwable) {
            // The server could not be listed; no remote backups are shown.
        }
        // With no client, a null result or a failed listing, this loop sees an empty list.
        for (entry in list.sortedWith(BackupSorter(0))) {
            val resource = entry as DavResource
            val size = resource.contentLength
            if ((size == null || size != 0L) && resource.name.endsWith("shbackup")) {
                val name = resource.name
                val url = PackageManagerHolder.getSettings().webDavUrl + "GalriZo/Backups/" + resource.name
                val context = fragment.requireContext()
                val date = resource.modified
                val info = DateUtils.formatDateTime(context, date.time, DATE_FLAGS) +
                    ", " + String.format("%.1f", (size ?: 0L) / 1000.0f) + "K"
                backups.add(RestoreCloudItem(name, url, info))
            }
        }
        list = backups
    }
    // The list is handed over on the main thread, whichever branch built it.
    withContext(Dispatchers.Main) {
        fragment.state.items = list.filterNotNull()
        fragment.state.notifyDataSetChanged()
    }
}

