@file:Suppress("DEPRECATION_ERROR", "UNCHECKED_CAST")

package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.SerializationConstructorMarker

/** Parameters and return value of one call; serialized as "RecordParamReturn". */
data class RecordParamReturn(
    val className: String,
    val methodName: String,
    val params: List<String> = emptyList(),
    val paramValues: List<Map<ConvertMode, String>>,
    val returnValue: Map<ConvertMode, String>,
    val callStack: List<String> = emptyList(),
) : Record() {
    constructor(seen: Int, className: String?, methodName: String?, params: List<String>?, paramValues: List<Map<ConvertMode, String>>?, returnValue: Map<ConvertMode, String>?, callStack: List<String>?, marker: SerializationConstructorMarker?) :
        this(className.seen(seen, 27, RecordParamReturnSerializer.INSTANCE)!!, methodName!!, if (seen and 4 == 0) emptyList() else params!!, paramValues!!, returnValue!!, if (seen and 32 == 0) emptyList() else callStack!!)

    companion object {
        private val lazySerializers = arrayOf<Lazy<Any>?>(null, null, lazySlot(26), lazySlot(27), lazySlot(24), lazySlot(28))

        fun serializer(): KSerializer<RecordParamReturn> = RecordParamReturnSerializer.INSTANCE as KSerializer<RecordParamReturn>

        @JvmStatic
        fun lazySerializers(): Array<Lazy<Any>?> = lazySerializers

        @JvmStatic
        fun write(self: RecordParamReturn, output: CompositeEncoder, desc: SerialDescriptor) {
            output.encodeStringElement(desc, 0, self.className)
            output.encodeStringElement(desc, 1, self.methodName)
            if (output.shouldEncodeElementDefault(desc, 2) || self.params != emptyList<String>()) {
                output.encodeSerializableElement(desc, 2, lazySerializers[2].strategy(), self.params)
            }
            output.encodeSerializableElement(desc, 3, lazySerializers[3].strategy(), self.paramValues)
            output.encodeSerializableElement(desc, 4, lazySerializers[4].strategy(), self.returnValue)
            if (output.shouldEncodeElementDefault(desc, 5) || self.callStack != emptyList<String>()) {
                output.encodeSerializableElement(desc, 5, lazySerializers[5].strategy(), self.callStack)
            }
        }
    }
}
