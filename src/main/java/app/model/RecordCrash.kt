/*
 * Holds a caught crash's thread name and stack text as a Record, with a decoding constructor that
 * takes a presence bitmask and a writer that emits both strings in element order.
 */
@file:Suppress("DEPRECATION_ERROR", "UNCHECKED_CAST")

package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.SerializationConstructorMarker

/**
 * Serialized under the name "CrashCaught" by CrashCaughtSerializer.
 */
data class CrashCaught(
    val threadName: String,
    val stackDetail: String,
) : Record() {
    /**
     * The mask 3 covers bits 0 and 1, meaning both fields; a null stackDetail throws
     * NullPointerException.
     */
    constructor(seen: Int, threadName: String?, stackDetail: String?, marker: SerializationConstructorMarker?) :
        this(threadName.seen(seen, 3, CrashCaughtSerializer.INSTANCE)!!, stackDetail!!)

    companion object {
        fun serializer(): KSerializer<CrashCaught> = CrashCaughtSerializer.INSTANCE as KSerializer<CrashCaught>

        @JvmStatic
        fun write(self: CrashCaught, output: CompositeEncoder, desc: SerialDescriptor) {
            // Indices 0 and 1 must follow the descriptor's element order.
            output.encodeStringElement(desc, 0, self.threadName)
            output.encodeStringElement(desc, 1, self.stackDetail)
        }
    }
}
