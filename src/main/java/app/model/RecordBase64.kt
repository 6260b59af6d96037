package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The discriminator written for this subclass is "Base64" rather than the class name, so stored
 * records depend on this label and it must not change.
 */
@SerialName("Base64")
@Serializable
data class RecordBase64(
    val operation: Base64Operation,
    val rawData: Map<ConvertMode, String>,
    val resultData: Map<ConvertMode, String>,
    val stackDetail: String
) : Record()
