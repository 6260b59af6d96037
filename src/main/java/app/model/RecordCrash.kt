package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized under the name "CrashCaught", so renaming the class keeps stored records readable.
 */
@Serializable
@SerialName(value = "CrashCaught")
data class RecordCrash(
    val threadName: String,
    val stackDetail: String,
) : Record()
