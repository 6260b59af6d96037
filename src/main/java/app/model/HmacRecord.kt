@file:Suppress("DEPRECATION_ERROR", "UNCHECKED_CAST")

package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.SerializationConstructorMarker
import kotlinx.serialization.builtins.nullable

/** A Mac computed with a key; serialized as "Mac" by MacSerializer. */
data class HmacRecord(
    val algorithm: String,
    val key: Map<ConvertMode, String>?,
    val rawData: Map<ConvertMode, String>,
    val resultData: Map<ConvertMode, String>,
    val stackDetail: String,
) : Record() {
    constructor(seen: Int, algorithm: String?, key: Map<ConvertMode, String>?, rawData: Map<ConvertMode, String>?, resultData: Map<ConvertMode, String>?, stackDetail: String?, marker: SerializationConstructorMarker?) :
        this(algorithm.seen(seen, 31, MacSerializer.INSTANCE)!!, key, rawData!!, resultData!!, stackDetail!!)

    companion object {
        private val childSerializers = arrayOf<Lazy<Any>?>(null, lazySlot(17), lazySlot(18), lazySlot(19), null)

        fun serializer(): KSerializer<HmacRecord> = MacSerializer.INSTANCE as KSerializer<HmacRecord>

        @JvmStatic
        fun childSerializers(): Array<Lazy<Any>?> = childSerializers

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun write(self: HmacRecord, output: CompositeEncoder, desc: SerialDescriptor) {
            output.encodeStringElement(desc, 0, self.algorithm)
            output.encodeNullableSerializableElement(desc, 1, (childSerializers[1]!!.value as kotlinx.serialization.KSerializer<Map<ConvertMode, String>>).nullable, self.key)
            output.encodeSerializableElement(desc, 2, childSerializers[2].strategy(), self.rawData)
            output.encodeSerializableElement(desc, 3, childSerializers[3].strategy(), self.resultData)
            output.encodeStringElement(desc, 4, self.stackDetail)
        }
    }
}
