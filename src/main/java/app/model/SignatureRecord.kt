@file:Suppress("DEPRECATION_ERROR", "UNCHECKED_CAST")

package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.SerializationConstructorMarker
import kotlinx.serialization.builtins.serializer

/** Signature digests the app read; serialized as "Signature" by SignatureSerializer. */
data class SignatureRecord(
    val md5: String? = null,
    val sha1: String? = null,
    val sha256: String? = null,
    val charStr: String? = null,
    val stackDetail: String,
) : Record() {
    constructor(seen: Int, md5: String?, sha1: String?, sha256: String?, charStr: String?, stackDetail: String?, marker: SerializationConstructorMarker?) :
        this(md5.seen(seen, 16, SignatureSerializer.INSTANCE), sha1, sha256, charStr, stackDetail!!)

    companion object {
        fun serializer(): KSerializer<SignatureRecord> = SignatureSerializer.INSTANCE as KSerializer<SignatureRecord>

        @JvmStatic
        fun write(self: SignatureRecord, output: CompositeEncoder, desc: SerialDescriptor) {
            if (output.shouldEncodeElementDefault(desc, 0) || self.md5 != null) output.encodeNullableSerializableElement(desc, 0, String.serializer(), self.md5)
            if (output.shouldEncodeElementDefault(desc, 1) || self.sha1 != null) output.encodeNullableSerializableElement(desc, 1, String.serializer(), self.sha1)
            if (output.shouldEncodeElementDefault(desc, 2) || self.sha256 != null) output.encodeNullableSerializableElement(desc, 2, String.serializer(), self.sha256)
            if (output.shouldEncodeElementDefault(desc, 3) || self.charStr != null) output.encodeNullableSerializableElement(desc, 3, String.serializer(), self.charStr)
            output.encodeStringElement(desc, 4, self.stackDetail)
        }
    }
}
