/*
 * Declares the Base64 record: which Base64Operation ran, input and output text keyed by
 * ConvertMode, and a stack detail string. Its companion wires the record to the shared
 * Base64Serializer and writes the four fields in a fixed element order.
 */
@file:Suppress("DEPRECATION_ERROR", "UNCHECKED_CAST")

package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.SerializationConstructorMarker

/**
 * The discriminator written for this subclass is "Base64" (Base64Serializer) rather than the
 * class name, so stored records depend on this label and it must not change.
 */
data class RecordBase64(
    val operation: Base64Operation,
    val rawData: Map<ConvertMode, String>,
    val resultData: Map<ConvertMode, String>,
    val stackDetail: String
) : Record() {
    /**
     * Decoding entry point: the three force-unwraps turn a missing map or string into a
     * NullPointerException instead of a partial record.
     */
    constructor(seen: Int, operation: Base64Operation?, rawData: Map<ConvertMode, String>?, resultData: Map<ConvertMode, String>?, stackDetail: String?, marker: SerializationConstructorMarker?) :
        this(operation.seen(seen, 15, Base64Serializer.INSTANCE)!!, rawData!!, resultData!!, stackDetail!!)

    companion object {
        // One slot per property, in declaration order. The numbers 1 to 3 match
        // SerializerProvider's cases for the Base64Operation enum and the ConvertMode maps.
        // stackDetail's slot is null because that field is written as a plain string.
        private val serializers = arrayOf<Lazy<Any>?>(lazySlot(1), lazySlot(2), lazySlot(3), null)

        fun serializer(): KSerializer<RecordBase64> = Base64Serializer.INSTANCE as KSerializer<RecordBase64>

        @JvmStatic
        fun serializers(): Array<Lazy<Any>?> = serializers

        @JvmStatic
        fun write(self: RecordBase64, output: CompositeEncoder, desc: SerialDescriptor) {
            // Element indices 0 to 3 must follow the descriptor's property order, or values get
            // paired with the wrong names.
            output.encodeSerializableElement(desc, 0, serializers[0].strategy(), self.operation)
            output.encodeSerializableElement(desc, 1, serializers[1].strategy(), self.rawData)
            output.encodeSerializableElement(desc, 2, serializers[2].strategy(), self.resultData)
            output.encodeStringElement(desc, 3, self.stackDetail)
        }
    }
}
