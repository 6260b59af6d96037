package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName fixes the polymorphic type tag as "FileOperation", so renaming the class keeps
 * serialized data readable.
 */
@Serializable
@SerialName("FileOperation")
data class FileOperation(
    val operation: FileOperationType,
    val path: String,
    val partData: String? = null,
    val stackDetail: String
) : Record() {
    /**
     * Overridden so the text reads "RecordFileOperation(...)", not the data class default name.
     */
    override fun toString(): String =
        "RecordFileOperation(operation=" + operation + ", path=" + path + ", partData=" + partData +
            ", stackDetail=" + stackDetail + ")"
}
