package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A Cipher operation; no serializer of it is in the tree, so the plugin writes it. */
@Serializable
@SerialName("Cipher")
data class CipherRecord(
    val algorithm: String,
    val mode: CipherMode,
    val key: Map<ConvertMode, String>? = null,
    val iv: Map<ConvertMode, String>? = null,
    val rawData: Map<ConvertMode, String>,
    val resultData: Map<ConvertMode, String>,
    val stackDetail: String,
) : Record()
