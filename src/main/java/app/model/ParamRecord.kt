@file:Suppress("DEPRECATION_ERROR", "UNCHECKED_CAST")

package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.SerializationConstructorMarker

/** Parameters of one call; serialized as "RecordParam" by RecordParamSerializer. */
data class ParamRecord(
    val className: String,
    val methodName: String,
    val params: List<String> = emptyList(),
    val paramValues: List<Map<ConvertMode, String>>,
    val callStack: List<String> = emptyList(),
) : Record() {
    constructor(seen: Int, className: String?, methodName: String?, params: List<String>?, paramValues: List<Map<ConvertMode, String>>?, callStack: List<String>?, marker: SerializationConstructorMarker?) :
        this(className.seen(seen, 11, RecordParamSerializer.INSTANCE)!!, methodName!!, if (seen and 4 == 0) emptyList() else params!!, paramValues!!, if (seen and 16 == 0) emptyList() else callStack!!)

    companion object {
        private val lazySerializers = arrayOf<Lazy<Any>?>(null, null, lazySlot(26), lazySlot(27), lazySlot(28))

        fun serializer(): KSerializer<ParamRecord> = RecordParamSerializer.INSTANCE as KSerializer<ParamRecord>

        @JvmStatic
        fun lazySerializers(): Array<Lazy<Any>?> = lazySerializers

        @JvmStatic
        fun write(self: ParamRecord, output: CompositeEncoder, desc: SerialDescriptor) {
            output.encodeStringElement(desc, 0, self.className)
            output.encodeStringElement(desc, 1, self.methodName)
            if (output.shouldEncodeElementDefault(desc, 2) || self.params != emptyList<String>()) {
                output.encodeSerializableElement(desc, 2, lazySerializers[2].strategy(), self.params)
            }
            output.encodeSerializableElement(desc, 3, lazySerializers[3].strategy(), self.paramValues)
            if (output.shouldEncodeElementDefault(desc, 4) || self.callStack != emptyList<String>()) {
                output.encodeSerializableElement(desc, 4, lazySerializers[4].strategy(), self.callStack)
            }
        }
    }
}
