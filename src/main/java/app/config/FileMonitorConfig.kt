package app.config

import kotlinx.serialization.Serializable

/** Which file operations (FileOperationType) the file monitor records. */
@Serializable
data class FileMonitorConfig(
    var enable: Boolean = false,
    var create: Boolean = false,
    var delete: Boolean = false,
    var read: Boolean = false,
    var write: Boolean = false,
    var assets: Boolean = false
)
