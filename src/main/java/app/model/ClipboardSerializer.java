/*
 * Converts ClipboardRecord values to and from kotlinx.serialization formats as a "Clipboard"
 * structure of a boolean isRead and two strings, info and stackDetail. The static descriptor fixes
 * indexes 0 to 2, which childSerializers, deserialize and the mask bits 1, 2 and 4 all follow.
 * deserialize gathers the values and mask before calling the record constructor. serialize wraps
 * ClipboardRecord.writeSelf in one beginStructure/endStructure pair.
 */
package app.model;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import errors.SerializationErrors;

public final class ClipboardSerializer implements GeneratedSerializer {
    /**
     * Set before the static block runs, so the descriptor receives a non-null owning serializer.
     */
    public static final ClipboardSerializer INSTANCE = new ClipboardSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("Clipboard", INSTANCE, 3);
        pluginDescriptor.addElement("isRead", false);
        pluginDescriptor.addElement("info", false);
        pluginDescriptor.addElement("stackDetail", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Serializers match element order: boolean for isRead, then strings for info and
        // stackDetail.
        return new KSerializer[]{BooleanSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        boolean z;
        String str;
        String str2;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        // bit mask of the elements that were read
        int i = 0;
        // Sequential input holds all three elements in order, so i becomes 7, binary 111.
        if (beginStructure.decodeSequentially()) {
            boolean decodeBooleanElement = beginStructure.decodeBooleanElement(serialDescriptor, 0);
            String decodeStringElement = beginStructure.decodeStringElement(serialDescriptor, 1);
            String decodeStringElement2 = beginStructure.decodeStringElement(serialDescriptor, 2);
            i = 7;
            str2 = decodeStringElement2;
            z = decodeBooleanElement;
            str = decodeStringElement;
        } else {
            String str3 = null;
            String str4 = null;
            boolean z2 = true;
            // z defaults to false, so a missing isRead reaches the record as false with mask bit 1
            // unset, not as null.
            z = false;
            // Reads keyed elements until DECODE_DONE. For example, input with only info and
            // stackDetail ends with i = 2 | 4 = 6 and z still false.
            while (z2) {
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                if (decodeElementIndex == CompositeDecoder.DECODE_DONE) {
                    z2 = false;
                } else if (decodeElementIndex == 0) {
                    z = beginStructure.decodeBooleanElement(serialDescriptor, 0);
                    i |= 1;
                } else if (decodeElementIndex == 1) {
                    str3 = beginStructure.decodeStringElement(serialDescriptor, 1);
                    i |= 2;
                } else if (decodeElementIndex == 2) {
                    str4 = beginStructure.decodeStringElement(serialDescriptor, 2);
                    i |= 4;
                } else {
                    SerializationErrors.throwUnknownIndex(decodeElementIndex);
                    return null;
                }
            }
            str = str3;
            str2 = str4;
        }
        beginStructure.endStructure(serialDescriptor);
        // Argument order follows the descriptor: z is isRead, str is info, str2 is stackDetail.
        return new ClipboardRecord(i, z, str, str2, null);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        ClipboardRecord clipboardRecord = (ClipboardRecord) obj;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        // The fields are written between beginStructure and endStructure on the same descriptor.
        ClipboardRecord.writeSelf(clipboardRecord, beginStructure, serialDescriptor);
        beginStructure.endStructure(serialDescriptor);
    }
}
