/*
 * Converts ExitRecord values to and from a kotlinx.serialization structure named "Exit" with two
 * string elements, exitType and stackDetail. Decoding fills both strings and a presence bitmask
 * and passes them to the ExitRecord constructor. Encoding delegates the field writing to
 * ExitRecord.write, between beginStructure and endStructure.
 */
package app.model;

import errors.SerializationErrors;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class ExitSerializer implements GeneratedSerializer {

    /**
     * INSTANCE is declared above the static block so that it is already set when the block passes
     * it to the descriptor.
     */
    public static final ExitSerializer INSTANCE = new ExitSerializer();

    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Both elements share the one string serializer, listed in descriptor order.
        return new KSerializer[]{stringSerializer, stringSerializer};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
        String str = null;
        String str2 = null;
        // one bit per element that was read
        int i = 0;
        // Sequential formats deliver both strings in order, so the mask is set directly to 1|2 =
        // 3.
        if (beginStructure.decodeSequentially()) {
            str = beginStructure.decodeStringElement(descriptor2, 0);
            str2 = beginStructure.decodeStringElement(descriptor2, 1);
            i = 3;
        } else {
            // Otherwise indices are read until DECODE_DONE. If only stackDetail arrives, str stays
            // null and the mask is 2.
            while (true) {
                int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
                if (decodeElementIndex == CompositeDecoder.DECODE_DONE) {
                    break;
                }
                if (decodeElementIndex == 0) {
                    str = beginStructure.decodeStringElement(descriptor2, 0);
                    i |= 1;
                } else if (decodeElementIndex == 1) {
                    str2 = beginStructure.decodeStringElement(descriptor2, 1);
                    i |= 2;
                } else {
                    // Any index other than 0 or 1 goes to SerializationErrors.unknownField, and
                    // decoding returns null.
                    SerializationErrors.unknownField(decodeElementIndex);
                    return null;
                }
            }
        }
        beginStructure.endStructure(descriptor2);
        return new ExitRecord(i, str, str2, null);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        ExitRecord exitRecord = (ExitRecord) value;
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
        ExitRecord.write(exitRecord, beginStructure, descriptor2);
        beginStructure.endStructure(descriptor2);
    }

    static {
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("Exit", INSTANCE, 2);
        // Both elements are added with false, so neither is optional.
        pluginGeneratedSerialDescriptor.addElement("exitType", false);
        pluginGeneratedSerialDescriptor.addElement("stackDetail", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }
}
