package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A PopupWindow shown or blocked; no serializer of it is in the tree, so the plugin writes it. */
@Serializable
@SerialName("PopupWindow")
data class TextRecord(
    val popupType: RecordPopupWindowType,
    val textList: List<String>,
    val stackDetail: String,
) : Record()
