package app.config

import kotlinx.serialization.Serializable

/** Records the app's JSON operations. */
@Serializable
data class JsonConfig(var enable: Boolean = false)
