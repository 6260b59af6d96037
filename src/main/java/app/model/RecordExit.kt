package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param exitType Reason of app exit.
 * @param stackDetail The detail of exit message.
 */
@Serializable
@SerialName(value = "Exit")
data class RecordExit(
    val exitType: String,
    val stackDetail: String,
) : Record()
