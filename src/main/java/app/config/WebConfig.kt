@file:Suppress("DEPRECATION_ERROR", "UNCHECKED_CAST")

package app.config

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.SerializationConstructorMarker

/** WebView switches. */
@Serializable(with = WebConfig.Companion::class)
data class WebConfig(
    var recordUrl: Boolean = false,
    var enableDebug: Boolean = false
) {
    constructor(seen: Int, recordUrl: Boolean, enableDebug: Boolean, marker: SerializationConstructorMarker?) :
        this(recordUrl, enableDebug)

    /** The class's serializer: the one in the tree, WebConfigSerializer. */
    companion object : KSerializer<WebConfig> by WebConfigSerializer.INSTANCE as KSerializer<WebConfig> {
        @JvmStatic
        fun writeSelf(self: WebConfig, output: CompositeEncoder, desc: SerialDescriptor) {
            output.encodeBooleanElement(desc, 0, self.recordUrl)
            output.encodeBooleanElement(desc, 1, self.enableDebug)
        }
    }
}
