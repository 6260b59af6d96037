/*
 * Holds an app exit reason and its message text as a Record, along with the decoding constructor
 * and the writer its serializer calls.
 */
@file:Suppress("DEPRECATION_ERROR", "UNCHECKED_CAST")

package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.SerializationConstructorMarker

/**
 * Serialized under the name "Exit" by ExitSerializer.
 * @param exitType Reason of app exit.
 * @param stackDetail The detail of exit message.
 */
data class ExitRecord(
    val exitType: String,
    val stackDetail: String,
) : Record() {
    /**
     * Both fields are required, so the mask is 3 for bits 0 and 1; a null stackDetail throws
     * NullPointerException.
     */
    constructor(seen: Int, exitType: String?, stackDetail: String?, marker: SerializationConstructorMarker?) :
        this(exitType.seen(seen, 3, ExitSerializer.INSTANCE)!!, stackDetail!!)

    companion object {
        fun serializer(): KSerializer<ExitRecord> = ExitSerializer.INSTANCE as KSerializer<ExitRecord>

        @JvmStatic
        fun write(self: ExitRecord, output: CompositeEncoder, desc: SerialDescriptor) {
            // Indices 0 and 1 must match the descriptor's element order.
            output.encodeStringElement(desc, 0, self.exitType)
            output.encodeStringElement(desc, 1, self.stackDetail)
        }
    }
}
