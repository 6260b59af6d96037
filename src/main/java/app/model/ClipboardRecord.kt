@file:Suppress("DEPRECATION_ERROR", "UNCHECKED_CAST")

package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.SerializationConstructorMarker

/** A clipboard read or write; serialized as "Clipboard" by ClipboardSerializer. */
data class ClipboardRecord(val isRead: Boolean, val info: String, val stackDetail: String) : Record() {
    constructor(seen: Int, isRead: Boolean, info: String?, stackDetail: String?, marker: SerializationConstructorMarker?) :
        this(isRead.seen(seen, 7, ClipboardSerializer.INSTANCE), info!!, stackDetail!!)

    companion object {
        fun serializer(): KSerializer<ClipboardRecord> = ClipboardSerializer.INSTANCE as KSerializer<ClipboardRecord>

        @JvmStatic
        fun writeSelf(self: ClipboardRecord, output: CompositeEncoder, desc: SerialDescriptor) {
            output.encodeBooleanElement(desc, 0, self.isRead)
            output.encodeStringElement(desc, 1, self.info)
            output.encodeStringElement(desc, 2, self.stackDetail)
        }
    }
}
