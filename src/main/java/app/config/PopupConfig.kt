@file:Suppress("DEPRECATION_ERROR", "UNCHECKED_CAST")

package app.config

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.SerializationConstructorMarker

/** Dialog, popup and toast switches with the dialog blocking filters. */
@Serializable(with = PopupConfig.Companion::class)
data class PopupConfig(
    var recordToast: Boolean = false,
    var recordDialog: Boolean = false,
    var cancelDialog: Boolean = false,
    var recordPopup: Boolean = false,
    var cancelPopup: Boolean = false,
    var blockDialog: ExtBlockDialog = ExtBlockDialog()
) {
    /** The serializer's constructor; an absent blockDialog (bit 32 clear) keeps its default. */
    constructor(seen: Int, recordToast: Boolean, recordDialog: Boolean, cancelDialog: Boolean, recordPopup: Boolean,
                cancelPopup: Boolean, blockDialog: ExtBlockDialog?, marker: SerializationConstructorMarker?) :
        this(recordToast, recordDialog, cancelDialog, recordPopup, cancelPopup,
            if (seen and 32 != 0 && blockDialog != null) blockDialog else ExtBlockDialog())

    /** The class's serializer: the one in the tree, PopupConfigSerializer. */
    companion object : KSerializer<PopupConfig> by PopupConfigSerializer.INSTANCE as KSerializer<PopupConfig> {
        @JvmStatic
        fun write(self: PopupConfig, output: CompositeEncoder, desc: SerialDescriptor) {
            output.encodeBooleanElement(desc, 0, self.recordToast)
            output.encodeBooleanElement(desc, 1, self.recordDialog)
            output.encodeBooleanElement(desc, 2, self.cancelDialog)
            output.encodeBooleanElement(desc, 3, self.recordPopup)
            output.encodeBooleanElement(desc, 4, self.cancelPopup)
            output.encodeSerializableElement(desc, 5, ExtBlockDialog.serializer(), self.blockDialog)
        }
    }
}
