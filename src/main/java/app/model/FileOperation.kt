/*
 * Holds one recorded file operation and writes it with kotlinx.serialization. The secondary
 * constructor rebuilds an instance from a bitmask of the elements that were read. write emits
 * elements 0 to 3 in descriptor order.
 */
@file:Suppress("DEPRECATION_ERROR", "UNCHECKED_CAST")

package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.SerializationConstructorMarker
import kotlinx.serialization.builtins.serializer

/**
 * FileOperationSerializer writes it under the type tag "FileOperation", so renaming the class
 * keeps serialized data readable.
 */
data class FileOperation(
    val operation: FileOperationType,
    val path: String,
    val partData: String? = null,
    val stackDetail: String
) : Record() {
    /**
     * The mask 11 sets bits 0, 1 and 3, the three properties without defaults. Bit 2 (value 4)
     * marks partData as read, and when it is clear partData is null.
     */
    constructor(seen: Int, operation: FileOperationType?, path: String?, partData: String?, stackDetail: String?, marker: SerializationConstructorMarker?) :
        this(operation.seen(seen, 11, FileOperationSerializer.INSTANCE)!!, path!!, if (seen and 4 == 0) null else partData, stackDetail!!)

    override fun toString(): String =
        "RecordFileOperation(operation=" + operation + ", path=" + path + ", partData=" + partData +
            ", stackDetail=" + stackDetail + ")"

    companion object {
        /**
         * Indexed by element number. Only slot 0, the operation, holds a serializer, and the
         * string slots stay null.
         */
        private val childSerializers = arrayOf<Lazy<Any>?>(lazySlot(16), null, null, null)

        fun serializer(): KSerializer<FileOperation> = FileOperationSerializer.INSTANCE as KSerializer<FileOperation>

        @JvmStatic
        fun childSerializers(): Array<Lazy<Any>?> = childSerializers

        @JvmStatic
        fun write(self: FileOperation, output: CompositeEncoder, desc: SerialDescriptor) {
            output.encodeSerializableElement(desc, 0, childSerializers[0].strategy(), self.operation)
            output.encodeStringElement(desc, 1, self.path)
            // A null partData is left out unless the encoder asks for defaults, which matches the
            // null default the constructor restores.
            if (output.shouldEncodeElementDefault(desc, 2) || self.partData != null) {
                output.encodeNullableSerializableElement(desc, 2, String.serializer(), self.partData)
            }
            output.encodeStringElement(desc, 3, self.stackDetail)
        }
    }
}
