@file:Suppress("DEPRECATION_ERROR", "UNCHECKED_CAST")

package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.SerializationConstructorMarker

/** An HMAC computed in the app; serialized as "Hmac" by HmacSerializer. */
data class Hmac(
    val algorithm: String,
    val rawData: Map<ConvertMode, String>,
    val resultData: Map<ConvertMode, String>,
    val stackDetail: String,
) : Record() {
    constructor(seen: Int, algorithm: String?, rawData: Map<ConvertMode, String>?, resultData: Map<ConvertMode, String>?, stackDetail: String?, marker: SerializationConstructorMarker?) :
        this(algorithm.seen(seen, 15, HmacSerializer.INSTANCE)!!, rawData!!, resultData!!, stackDetail!!)

    companion object {
        private val lazySerializers = arrayOf<Lazy<Any>?>(null, lazySlot(5), lazySlot(6), null)

        fun serializer(): KSerializer<Hmac> = HmacSerializer.INSTANCE as KSerializer<Hmac>

        @JvmStatic
        fun lazySerializers(): Array<Lazy<Any>?> = lazySerializers

        @JvmStatic
        fun write(self: Hmac, output: CompositeEncoder, desc: SerialDescriptor) {
            output.encodeStringElement(desc, 0, self.algorithm)
            output.encodeSerializableElement(desc, 1, lazySerializers[1].strategy(), self.rawData)
            output.encodeSerializableElement(desc, 2, lazySerializers[2].strategy(), self.resultData)
            output.encodeStringElement(desc, 3, self.stackDetail)
        }
    }
}
