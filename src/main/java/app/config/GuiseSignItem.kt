@file:Suppress("DEPRECATION_ERROR", "UNCHECKED_CAST")

package app.config

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.SerializationConstructorMarker
import kotlinx.serialization.MissingFieldException

/** One spoofed signature: the APK it came from and its signature. */
@Serializable(with = GuiseSignItem.Companion::class)
data class GuiseSignItem(
    var enable: Boolean = true,
    val appName: String,
    val packageName: String,
    var signData: String
) {
    /** The serializer's constructor: appName, packageName and signData are required. */
    constructor(seen: Int, enable: Boolean, appName: String?, packageName: String?, signData: String?,
                marker: SerializationConstructorMarker?) :
        this(if (seen and 1 != 0) enable else true, appName ?: throw MissingFieldException("appName", NAME),
            packageName ?: throw MissingFieldException("packageName", NAME), signData ?: throw MissingFieldException("signData", NAME))

    /** The class's serializer: the one in the tree, GuiseSignItemSerializer. */
    companion object : KSerializer<GuiseSignItem> by GuiseSignItemSerializer.INSTANCE as KSerializer<GuiseSignItem> {
        private const val NAME = "me.galriZo.data.EXtGuiseSignItem"

        @JvmStatic
        fun writeSelf(self: GuiseSignItem, output: CompositeEncoder, desc: SerialDescriptor) {
            output.encodeBooleanElement(desc, 0, self.enable)
            output.encodeStringElement(desc, 1, self.appName)
            output.encodeStringElement(desc, 2, self.packageName)
            output.encodeStringElement(desc, 3, self.signData)
        }
    }
}
