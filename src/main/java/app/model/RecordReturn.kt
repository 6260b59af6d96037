/*
 * Holds one recorded method return: class and method names, parameter strings, a string per
 * ConvertMode and a call stack. The secondary constructor rebuilds it from a bitmask of read
 * elements. write emits elements 0 to 4 in descriptor order and omits either list when it is
 * empty, unless defaults must be encoded.
 */
@file:Suppress("DEPRECATION_ERROR", "UNCHECKED_CAST")

package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.SerializationConstructorMarker

/**
 * Serialized under the tag "RecordReturn" (RecordReturnSerializer); returnValue holds one string
 * per ConvertMode.
 */
data class RecordReturn(
    val className: String,
    val methodName: String,
    val params: List<String> = emptyList(),
    val returnValue: Map<ConvertMode, String>,
    val callStack: List<String> = emptyList())
    : Record() {
    /**
     * The mask 11 sets bits 0, 1 and 3 (className, methodName, returnValue). Bits 4 and 16 mark
     * params and callStack, which become empty lists when their bit is clear.
     */
    constructor(seen: Int, className: String?, methodName: String?, params: List<String>?, returnValue: Map<ConvertMode, String>?, callStack: List<String>?, marker: SerializationConstructorMarker?) :
        this(className.seen(seen, 11, RecordReturnSerializer.INSTANCE)!!, methodName!!, if (seen and 4 == 0) emptyList() else params!!, returnValue!!, if (seen and 16 == 0) emptyList() else callStack!!)

    companion object {
        // Slots 2 to 4 hold the serializers for params, returnValue and callStack, and the two
        // string slots are null.
        private val childSerializers = arrayOf<Lazy<Any>?>(null, null, lazySlot(9), lazySlot(14), lazySlot(11))

        fun serializer(): KSerializer<RecordReturn> = RecordReturnSerializer.INSTANCE as KSerializer<RecordReturn>

        @JvmStatic
        fun childSerializers(): Array<Lazy<Any>?> = childSerializers

        @JvmStatic
        fun write(self: RecordReturn, output: CompositeEncoder, desc: SerialDescriptor) {
            output.encodeStringElement(desc, 0, self.className)
            output.encodeStringElement(desc, 1, self.methodName)
            // List equality is structural, so any empty params list counts as the default and is
            // skipped.
            if (output.shouldEncodeElementDefault(desc, 2) || self.params != emptyList<String>()) {
                output.encodeSerializableElement(desc, 2, childSerializers[2].strategy(), self.params)
            }
            output.encodeSerializableElement(desc, 3, childSerializers[3].strategy(), self.returnValue)
            if (output.shouldEncodeElementDefault(desc, 4) || self.callStack != emptyList<String>()) {
                output.encodeSerializableElement(desc, 4, childSerializers[4].strategy(), self.callStack)
            }
        }
    }
}
