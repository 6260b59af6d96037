@file:Suppress("DEPRECATION_ERROR", "UNCHECKED_CAST")

package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.SerializationConstructorMarker

/** A toast shown; serialized as "Toast" by ToastSerializer. */
data class ToastRecord(val textList: List<String>, val stackDetail: String) : Record() {
    constructor(seen: Int, textList: List<String>?, stackDetail: String?, marker: SerializationConstructorMarker?) :
        this(textList.seen(seen, 3, ToastSerializer.INSTANCE)!!, stackDetail!!)

    companion object {
        private val lazySerializers = arrayOf<Lazy<Any>?>(lazySlot(9), null)

        fun serializer(): KSerializer<ToastRecord> = ToastSerializer.INSTANCE as KSerializer<ToastRecord>

        @JvmStatic
        fun lazySerializers(): Array<Lazy<Any>?> = lazySerializers

        @JvmStatic
        fun write(self: ToastRecord, output: CompositeEncoder, desc: SerialDescriptor) {
            output.encodeSerializableElement(desc, 0, lazySerializers[0].strategy(), self.textList)
            output.encodeStringElement(desc, 1, self.stackDetail)
        }
    }
}
