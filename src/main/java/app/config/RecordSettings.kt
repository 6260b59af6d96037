@file:Suppress("DEPRECATION_ERROR", "UNCHECKED_CAST")

package app.config

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.SerializationConstructorMarker

/** What a hook record adds: stack, Base64 and hex forms. */
@Serializable(with = RecordSettings.Companion::class)
data class RecordSettings(
    var enable: Boolean = false,
    var enableStack: Boolean = false,
    var enableBase64: Boolean = false,
    var enableHex: Boolean = false
) {
    constructor(seen: Int, enable: Boolean, enableStack: Boolean, enableBase64: Boolean, enableHex: Boolean,
                marker: SerializationConstructorMarker?) : this(enable, enableStack, enableBase64, enableHex)

    /** The class's serializer: the one in the tree, ExtRecordSettingsSerializer. */
    companion object : KSerializer<RecordSettings> by ExtRecordSettingsSerializer.INSTANCE as KSerializer<RecordSettings> {
        @JvmStatic
        fun writeSelf(self: RecordSettings, output: CompositeEncoder, desc: SerialDescriptor) {
            output.encodeBooleanElement(desc, 0, self.enable)
            output.encodeBooleanElement(desc, 1, self.enableStack)
            output.encodeBooleanElement(desc, 2, self.enableBase64)
            output.encodeBooleanElement(desc, 3, self.enableHex)
        }
    }
}
