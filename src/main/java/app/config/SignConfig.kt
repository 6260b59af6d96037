package app.config

import kotlinx.serialization.Serializable

/** Records the app's signature reads. */
@Serializable
data class SignConfig(var enable: Boolean = false)
