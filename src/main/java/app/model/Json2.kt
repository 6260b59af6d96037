@file:Suppress("DEPRECATION_ERROR", "UNCHECKED_CAST")

package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.SerializationConstructorMarker

/** A JSON put or create; serialized as "Json" by JsonSerializer. */
data class Json2(val jsonType: RecordJsonOperation, val values: Map<String, String>, val stackDetail: String) : Record() {
    constructor(seen: Int, jsonType: RecordJsonOperation?, values: Map<String, String>?, stackDetail: String?, marker: SerializationConstructorMarker?) :
        this(jsonType.seen(seen, 7, JsonSerializer.INSTANCE)!!, values!!, stackDetail!!)

    companion object {
        private val lazySerializers = arrayOf<Lazy<Any>?>(lazySlot(22), lazySlot(23), null)

        fun serializer(): KSerializer<Json2> = JsonSerializer.INSTANCE as KSerializer<Json2>

        @JvmStatic
        fun lazySerializers(): Array<Lazy<Any>?> = lazySerializers

        @JvmStatic
        fun write(self: Json2, output: CompositeEncoder, desc: SerialDescriptor) {
            output.encodeSerializableElement(desc, 0, lazySerializers[0].strategy(), self.jsonType)
            output.encodeSerializableElement(desc, 1, lazySerializers[1].strategy(), self.values)
            output.encodeStringElement(desc, 2, self.stackDetail)
        }
    }
}
