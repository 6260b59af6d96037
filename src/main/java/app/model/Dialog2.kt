@file:Suppress("DEPRECATION_ERROR", "UNCHECKED_CAST")

package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.SerializationConstructorMarker

/** A dialog shown or blocked; serialized as "Dialog" by DialogSerializer. */
data class Dialog2(val dialogType: DialogOption, val textList: List<String>, val stackDetail: String) : Record() {
    constructor(seen: Int, dialogType: DialogOption?, textList: List<String>?, stackDetail: String?, marker: SerializationConstructorMarker?) :
        this(dialogType.seen(seen, 7, DialogSerializer.INSTANCE)!!, textList!!, stackDetail!!)

    companion object {
        private val lazySerializers = arrayOf<Lazy<Any>?>(lazySlot(10), lazySlot(15), null)

        fun serializer(): KSerializer<Dialog2> = DialogSerializer.INSTANCE as KSerializer<Dialog2>

        @JvmStatic
        fun lazySerializers(): Array<Lazy<Any>?> = lazySerializers

        @JvmStatic
        fun write(self: Dialog2, output: CompositeEncoder, desc: SerialDescriptor) {
            output.encodeSerializableElement(desc, 0, lazySerializers[0].strategy(), self.dialogType)
            output.encodeSerializableElement(desc, 1, lazySerializers[1].strategy(), self.textList)
            output.encodeStringElement(desc, 2, self.stackDetail)
        }
    }
}
