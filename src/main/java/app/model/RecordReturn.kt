package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized under the tag "RecordReturn"; returnValue holds one string per ConvertMode.
 */
@Serializable
@SerialName("RecordReturn")
data class RecordReturn(
    val className: String,
    val methodName: String,
    val params: List<String> = emptyList(),
    val returnValue: Map<ConvertMode, String>,
    val callStack: List<String> = emptyList())
    : Record()
