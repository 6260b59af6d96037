/*
 * Carries an error record's type, optional hook config, stack text and optional supplement, along
 * with a bitmask-driven decoding constructor, a child-serializer table and a writer. Optional
 * fields that are left out when writing come back as null when read.
 */
@file:Suppress("DEPRECATION_ERROR", "UNCHECKED_CAST")

package app.model

import app.config.ConfigItem
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.SerializationConstructorMarker

/**
 * Serialized under the name "RecordError" by RecordErrorSerializer.
 * @param hookConfig The hook config attached to the error, if any.
 * @param stackDetail The detail of stack trace.
 * @param supplement Optional extra text.
 */
data class MethodRecord(
    val errorType: ErrorType,
    val hookConfig: ConfigItem? = null,
    val stackDetail: String,
    val supplement: String? = null,
) : Record() {
    /**
     * Bit n of seen marks element n as decoded, and 5 selects the required errorType and
     * stackDetail. For example, seen = 5 makes hookConfig and supplement null whatever is passed,
     * while seen = 15 keeps all four values.
     */
    constructor(seen: Int, errorType: ErrorType?, hookConfig: ConfigItem?, stackDetail: String?, supplement: String?, marker: SerializationConstructorMarker?) :
        this(errorType.seen(seen, 5, RecordErrorSerializer.INSTANCE)!!, if (seen and 2 == 0) null else hookConfig, stackDetail!!, if (seen and 8 == 0) null else supplement)

    companion object {
        // Only element 0 gets a slot, because write encodes the other three elements with explicit
        // serializers.
        private val childSerializers = arrayOf<Lazy<Any>?>(lazySlot(12), null, null, null)

        fun serializer(): KSerializer<MethodRecord> = RecordErrorSerializer.INSTANCE as KSerializer<MethodRecord>

        @JvmStatic
        fun childSerializers(): Array<Lazy<Any>?> = childSerializers

        @JvmStatic
        fun write(self: MethodRecord, output: CompositeEncoder, desc: SerialDescriptor) {
            output.encodeSerializableElement(desc, 0, childSerializers[0].strategy(), self.errorType)
            // A null hookConfig is skipped unless the format asks for default values, so its
            // presence bit stays clear when decoding.
            if (output.shouldEncodeElementDefault(desc, 1) || self.hookConfig != null) {
                output.encodeNullableSerializableElement(desc, 1, ConfigItem.serializer(), self.hookConfig)
            }
            output.encodeStringElement(desc, 2, self.stackDetail)
            if (output.shouldEncodeElementDefault(desc, 3) || self.supplement != null) {
                // Supplement follows the same skip rule as hookConfig, using element index 3.
                output.encodeNullableSerializableElement(desc, 3, String.serializer(), self.supplement)
            }
        }
    }
}
