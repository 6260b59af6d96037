@file:Suppress("DEPRECATION_ERROR", "UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package license

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.SerializationConstructorMarker
import kotlinx.serialization.internal.throwMissingFieldException

/** An open-source library the app uses, with its licence. */
@Serializable(with = License.Companion::class)
data class License(val name: String, val author: String, val type: String, val url: String) {
    /** The serializer's constructor: [seen] has a bit for each element read; all four are required. */
    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    constructor(seen: Int, name: String?, author: String?, type: String?, url: String?, marker: SerializationConstructorMarker?) :
        this(name ?: "", author ?: "", type ?: "", url ?: "") {
        if (seen != 15) throwMissingFieldException(seen, 15, LicenseSerializer.INSTANCE.descriptor)
    }

    /** The class's serializer: the one in the tree, LicenseSerializer. */
    companion object : KSerializer<License> by LicenseSerializer.INSTANCE as KSerializer<License> {
        @JvmStatic
        fun writeSelf(self: License, output: CompositeEncoder, desc: SerialDescriptor) {
            output.encodeStringElement(desc, 0, self.name)
            output.encodeStringElement(desc, 1, self.author)
            output.encodeStringElement(desc, 2, self.type)
            output.encodeStringElement(desc, 3, self.url)
        }
    }
}
