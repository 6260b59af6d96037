package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A field value read by a hook; no serializer of it is in the tree, so the plugin writes it. */
@Serializable
@SerialName("RecordField")
data class FieldRecord(
    val className: String? = null,
    val methodName: String? = null,
    val params: List<String> = emptyList(),
    val ownerClassName: String? = null,
    val values: Map<ConvertMode, String>,
) : Record()
