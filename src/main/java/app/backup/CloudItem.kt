package app.backup

import android.net.Uri

/** A backup file in the local backup folder: its document uri, name, and date and size. */
data class CloudItem(val uri: Uri, val name: String, val time: String)
