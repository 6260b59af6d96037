@file:Suppress("DEPRECATION_ERROR", "UNCHECKED_CAST")

package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.SerializationConstructorMarker

/** The Application a hook saw created; serialized as "Application" by ApplicationSerializer. */
data class ApplicationRecord(val name: String) : Record() {
    constructor(seen: Int, name: String?, marker: SerializationConstructorMarker?) :
        this(name.seen(seen, 1, ApplicationSerializer.INSTANCE)!!)

    companion object {
        fun serializer(): KSerializer<ApplicationRecord> = ApplicationSerializer.INSTANCE as KSerializer<ApplicationRecord>

        @JvmStatic
        fun writeSelf(self: ApplicationRecord, output: CompositeEncoder, desc: SerialDescriptor) {
            output.encodeStringElement(desc, 0, self.name)
        }
    }
}
