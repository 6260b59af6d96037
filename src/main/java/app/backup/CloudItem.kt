package app.backup

/** A backup file on the WebDAV server, as the backup list shows it. */
data class CloudItem(val name: String, val url: String, val time: String)
