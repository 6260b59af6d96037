package app.config

import kotlinx.serialization.Serializable

/** Hides the app's toasts. */
@Serializable
data class ToastConfig(var enable: Boolean = false)
