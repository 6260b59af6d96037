@file:Suppress("DEPRECATION_ERROR", "UNCHECKED_CAST")

package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.SerializationConstructorMarker

/** An Intent the app started; serialized as "Intent" by IntentSerializer. */
data class HookRule(
    val packageName: String,
    val className: String,
    val action: String,
    val data: String,
    val extras: List<IntentExtra>,
) : Record() {
    constructor(seen: Int, packageName: String?, className: String?, action: String?, data: String?, extras: List<IntentExtra>?, marker: SerializationConstructorMarker?) :
        this(packageName.seen(seen, 31, IntentSerializer.INSTANCE)!!, className!!, action!!, data!!, extras!!)

    companion object {
        private val childSerializers = arrayOf<Lazy<Any>?>(null, null, null, null, lazySlot(20))

        fun serializer(): KSerializer<HookRule> = IntentSerializer.INSTANCE as KSerializer<HookRule>

        @JvmStatic
        fun childSerializers(): Array<Lazy<Any>?> = childSerializers

        @JvmStatic
        fun write(self: HookRule, output: CompositeEncoder, desc: SerialDescriptor) {
            output.encodeStringElement(desc, 0, self.packageName)
            output.encodeStringElement(desc, 1, self.className)
            output.encodeStringElement(desc, 2, self.action)
            output.encodeStringElement(desc, 3, self.data)
            output.encodeSerializableElement(desc, 4, childSerializers[4].strategy(), self.extras)
        }
    }
}
