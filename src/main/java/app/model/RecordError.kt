package app.model

import app.config.ConfigItem
import app.config.HookConfigSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param hookConfig The hook config attached to the error, if any.
 * @param stackDetail The detail of stack trace.
 * @param supplement Optional extra text.
 */
@Serializable
@SerialName(value = "RecordError")
data class RecordError(
    val errorType: ErrorType,
    @Serializable(with = HookConfigSerializer::class)
    val hookConfig: ConfigItem? = null,
    val stackDetail: String,
    val supplement: String? = null,
) : Record()
