package app.model;

import java.util.Map;

import kotlinx.serialization.DeserializationStrategy;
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
import kotlin.Lazy;

/**
 * Serializer for IntentExtra with intentType, key and value elements; value uses the serializer in
 * lazy slot 2.
 */
public final class IntentExtraSerializer implements GeneratedSerializer {
    public static final IntentExtraSerializer INSTANCE = new IntentExtraSerializer();

    private static final SerialDescriptor descriptor;

    static {
        // The addElement order sets indices 0..2 and the mask bits 1, 2 and 4 in deserialize.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor =
                new PluginGeneratedSerialDescriptor("IntentExtra", INSTANCE, 3);
        pluginGeneratedSerialDescriptor.addElement("intentType", false);
        pluginGeneratedSerialDescriptor.addElement("key", false);
        pluginGeneratedSerialDescriptor.addElement("value", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Slot 2 of the lazy array matches element index 2; the other two elements are strings.
        Lazy[] lazySerializerArr = IntentExtra.lazySerializers();
        return new KSerializer[]{
                StringSerializer.INSTANCE,
                StringSerializer.INSTANCE,
                (KSerializer) lazySerializerArr[2].getValue()
        };
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        // Bit mask of the elements that were decoded
        int i;
        Object value = null;
        String intentType = null;
        String key = null;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        Lazy[] lazySerializerArr = IntentExtra.lazySerializers();
        Object partialValue = null;
        boolean reading = true;
        int seenMask = 0;
        // Sequential mode reads all three elements in order and sets the mask to 7.
        if (beginStructure.decodeSequentially()) {
            intentType = beginStructure.decodeStringElement(serialDescriptor, 0);
            String decodedKey = beginStructure.decodeStringElement(serialDescriptor, 1);
            value = beginStructure.decodeSerializableElement(serialDescriptor, 2, (DeserializationStrategy) lazySerializerArr[2].getValue(), null);
            key = decodedKey;
            i = 7;
        } else {
            // In indexed mode, value is collected in partialValue and copied to value only after
            // the loop ends.
            while (reading) {
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                if (decodeElementIndex != CompositeDecoder.DECODE_DONE) {
                    if (decodeElementIndex != 0) {
                        if (decodeElementIndex != 1) {
                            if (decodeElementIndex != 2) {
                                // An unexpected index is reported through unknownField, and null
                                // is returned without building an object.
                                SerializationErrors.unknownField(decodeElementIndex);
                                return null;
                            } else {
                                // The earlier partialValue is passed as the previous value, so a
                                // repeated value element receives what was read before.
                                partialValue = beginStructure.decodeSerializableElement(serialDescriptor, 2, (DeserializationStrategy) lazySerializerArr[2].getValue(), partialValue);
                                seenMask |= 4;
                            }
                        } else {
                            key = beginStructure.decodeStringElement(serialDescriptor, 1);
                            seenMask |= 2;
                        }
                    } else {
                        intentType = beginStructure.decodeStringElement(serialDescriptor, 0);
                        seenMask |= 1;
                    }
                } else {
                    reading = false;
                }
            }
            i = seenMask;
            value = partialValue;
        }
        beginStructure.endStructure(serialDescriptor);
        // value is cast to Map for the constructor; when the element is absent it stays null and
        // bit 4 stays clear.
        return new IntentExtra(i, intentType, key, (Map) value, null);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        IntentExtra intentExtra = (IntentExtra) value;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        IntentExtra.write(intentExtra, beginStructure, serialDescriptor);
        beginStructure.endStructure(serialDescriptor);
    }
}
