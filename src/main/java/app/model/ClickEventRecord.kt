@file:Suppress("DEPRECATION_ERROR", "UNCHECKED_CAST")

package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.SerializationConstructorMarker
import kotlinx.serialization.builtins.serializer

/** A view click; serialized as "ClickEvent" by ClickEventSerializer. */
data class ClickEventRecord(
    val viewType: String,
    val callbackType: String,
    val viewId: String?,
    val textList: List<String>,
    val stackDetail: String,
) : Record() {
    constructor(seen: Int, viewType: String?, callbackType: String?, viewId: String?, textList: List<String>?, stackDetail: String?, marker: SerializationConstructorMarker?) :
        this(viewType.seen(seen, 31, ClickEventSerializer.INSTANCE)!!, callbackType!!, viewId, textList!!, stackDetail!!)

    companion object {
        private val serializerDelegates = arrayOf<Lazy<Any>?>(null, null, null, lazySlot(13), null)

        fun serializer(): KSerializer<ClickEventRecord> = ClickEventSerializer.INSTANCE as KSerializer<ClickEventRecord>

        @JvmStatic
        fun serializerDelegates(): Array<Lazy<Any>?> = serializerDelegates

        @JvmStatic
        fun writeSelf(self: ClickEventRecord, output: CompositeEncoder, desc: SerialDescriptor) {
            output.encodeStringElement(desc, 0, self.viewType)
            output.encodeStringElement(desc, 1, self.callbackType)
            output.encodeNullableSerializableElement(desc, 2, String.serializer(), self.viewId)
            output.encodeSerializableElement(desc, 3, serializerDelegates[3].strategy(), self.textList)
            output.encodeStringElement(desc, 4, self.stackDetail)
        }
    }
}
