package app.model;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import errors.SerializationErrors;

/**
 * Serializer for CrashCaught with two string elements: threadName at index 0 and stackDetail at
 * index 1.
 */
public final class CrashCaughtSerializer implements GeneratedSerializer {
    public static final CrashCaughtSerializer INSTANCE = new CrashCaughtSerializer();

    private static final SerialDescriptor descriptor;

    static {
        // Bits 1 and 2 in deserialize follow this element order, so reordering the addElement
        // calls changes which field each bit stands for.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor =
                new PluginGeneratedSerialDescriptor("CrashCaught", INSTANCE, 2);
        pluginGeneratedSerialDescriptor.addElement("threadName", false);
        pluginGeneratedSerialDescriptor.addElement("stackDetail", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        KSerializer kSerializer = StringSerializer.INSTANCE;
        return new KSerializer[]{kSerializer, kSerializer};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        // Bit mask of the elements that were decoded
        int i;
        String threadName = null;
        String stackDetail = null;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        boolean reading = true;
        int seenMask = 0;
        // Sequential mode reads both strings in order and marks both as present (3 = binary 11).
        if (beginStructure.decodeSequentially()) {
            threadName = beginStructure.decodeStringElement(serialDescriptor, 0);
            stackDetail = beginStructure.decodeStringElement(serialDescriptor, 1);
            i = 3;
        } else {
            // Indexed mode: each element read sets its bit, and decoding stops when
            // decodeElementIndex returns -1; a field never seen stays null with its bit clear.
            while (reading) {
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                if (decodeElementIndex != CompositeDecoder.DECODE_DONE) {
                    if (decodeElementIndex != 0) {
                        if (decodeElementIndex != 1) {
                            SerializationErrors.unknownField(decodeElementIndex);
                            // An index other than 0 or 1 is passed to unknownField, and null is
                            // returned without building an object.
                            return null;
                        } else {
                            stackDetail = beginStructure.decodeStringElement(serialDescriptor, 1);
                            seenMask |= 2;
                        }
                    } else {
                        threadName = beginStructure.decodeStringElement(serialDescriptor, 0);
                        seenMask |= 1;
                    }
                } else {
                    reading = false;
                }
            }
            i = seenMask;
        }
        beginStructure.endStructure(serialDescriptor);
        // The presence mask goes in first so CrashCaught can check which fields were decoded; the
        // last argument is always null.
        return new CrashCaught(i, threadName, stackDetail, null);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        CrashCaught crashCaught = (CrashCaught) value;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        CrashCaught.write(crashCaught, beginStructure, serialDescriptor);
        beginStructure.endStructure(serialDescriptor);
    }
}
