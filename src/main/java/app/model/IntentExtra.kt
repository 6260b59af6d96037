@file:Suppress("DEPRECATION_ERROR", "UNCHECKED_CAST")

package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.SerializationConstructorMarker

/** One extra of a recorded Intent; serialized as "IntentExtra" by IntentExtraSerializer. */
data class IntentExtra(val intentType: String, val key: String, val value: Map<ConvertMode, String>) {
    constructor(seen: Int, intentType: String?, key: String?, value: Map<ConvertMode, String>?, marker: SerializationConstructorMarker?) :
        this(intentType.seen(seen, 7, IntentExtraSerializer.INSTANCE)!!, key!!, value!!)

    companion object {
        private val lazySerializers = arrayOf<Lazy<Any>?>(null, null, lazySlot(21))

        fun serializer(): KSerializer<IntentExtra> = IntentExtraSerializer.INSTANCE as KSerializer<IntentExtra>

        @JvmStatic
        fun lazySerializers(): Array<Lazy<Any>?> = lazySerializers

        @JvmStatic
        fun write(self: IntentExtra, output: CompositeEncoder, desc: SerialDescriptor) {
            output.encodeStringElement(desc, 0, self.intentType)
            output.encodeStringElement(desc, 1, self.key)
            output.encodeSerializableElement(desc, 2, lazySerializers[2].strategy(), self.value)
        }
    }
}
