@file:Suppress("DEPRECATION_ERROR", "UNCHECKED_CAST")

package app.config

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.SerializationConstructorMarker

/** What the exit extension does when the app exits. */
@Serializable(with = ExitConfig.Companion::class)
data class ExitConfig(
    var enable: Boolean = false,
    var finish: Boolean = false,
    var exit: Boolean = false,
    var kill: Boolean = false,
    var recordCrash: Boolean = false
) {
    /** The serializer's constructor; an absent element reads as false, its default. */
    constructor(seen: Int, enable: Boolean, finish: Boolean, exit: Boolean, kill: Boolean, recordCrash: Boolean,
                marker: SerializationConstructorMarker?) : this(enable, finish, exit, kill, recordCrash)

    /** The class's serializer: the one in the tree, ExitConfigSerializer. */
    companion object : KSerializer<ExitConfig> by ExitConfigSerializer.INSTANCE as KSerializer<ExitConfig> {
        @JvmStatic
        fun writeSelf(self: ExitConfig, output: CompositeEncoder, desc: SerialDescriptor) {
            output.encodeBooleanElement(desc, 0, self.enable)
            output.encodeBooleanElement(desc, 1, self.finish)
            output.encodeBooleanElement(desc, 2, self.exit)
            output.encodeBooleanElement(desc, 3, self.kill)
            output.encodeBooleanElement(desc, 4, self.recordCrash)
        }
    }
}
