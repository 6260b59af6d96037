package app.config

import kotlinx.serialization.Serializable

/** The clipboard extension: its switch and the keyword patterns the clipboard text is matched against. */
@Serializable
data class ClipboardConfig(
    var enable: Boolean = false,
    var keywords: List<String> = emptyList()
)
