@file:Suppress("DEPRECATION_ERROR", "UNCHECKED_CAST")

package app.config

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.SerializationConstructorMarker

/** Sensor switches. */
@Serializable(with = SensorConfig.Companion::class)
data class SensorConfig(
    var disableAG: Boolean = false,
    var disableSport: Boolean = false
) {
    constructor(seen: Int, disableAG: Boolean, disableSport: Boolean, marker: SerializationConstructorMarker?) :
        this(disableAG, disableSport)

    /** The class's serializer: the one in the tree, SensorConfigSerializer. */
    companion object : KSerializer<SensorConfig> by SensorConfigSerializer.INSTANCE as KSerializer<SensorConfig> {
        @JvmStatic
        fun write(self: SensorConfig, output: CompositeEncoder, desc: SerialDescriptor) {
            output.encodeBooleanElement(desc, 0, self.disableAG)
            output.encodeBooleanElement(desc, 1, self.disableSport)
        }
    }
}
