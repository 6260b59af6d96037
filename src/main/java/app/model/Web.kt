@file:Suppress("DEPRECATION_ERROR", "UNCHECKED_CAST")

package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.SerializationConstructorMarker

/** A URL a WebView loaded; serialized as "Web" by WebSerializer. */
data class Web(val url: String, val headers: Map<String, String> = emptyMap()) : Record() {
    constructor(seen: Int, url: String?, headers: Map<String, String>?, marker: SerializationConstructorMarker?) :
        this(url.seen(seen, 1, WebSerializer.INSTANCE)!!, if (seen and 2 == 0) emptyMap() else headers!!)

    companion object {
        private val lazySerializers = arrayOf<Lazy<Any>?>(null, lazySlot(23))

        fun serializer(): KSerializer<Web> = WebSerializer.INSTANCE as KSerializer<Web>

        @JvmStatic
        fun lazySerializers(): Array<Lazy<Any>?> = lazySerializers

        @JvmStatic
        fun write(self: Web, output: CompositeEncoder, desc: SerialDescriptor) {
            output.encodeStringElement(desc, 0, self.url)
            if (output.shouldEncodeElementDefault(desc, 1) || self.headers != emptyMap<String, String>()) {
                output.encodeSerializableElement(desc, 1, lazySerializers[1].strategy(), self.headers)
            }
        }
    }
}
