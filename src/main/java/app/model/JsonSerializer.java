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
 * Serializer for Json2 with three elements: jsonType (a RecordJsonOperation), values, and
 * stackDetail.
 */
public final class JsonSerializer implements GeneratedSerializer {
    public static final JsonSerializer INSTANCE = new JsonSerializer();

    private static final SerialDescriptor descriptor;

    static {
        // The element order sets the index checks and the bits 1, 2 and 4 used in deserialize.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor =
                new PluginGeneratedSerialDescriptor("Json", INSTANCE, 3);
        pluginGeneratedSerialDescriptor.addElement("jsonType", false);
        pluginGeneratedSerialDescriptor.addElement("values", false);
        pluginGeneratedSerialDescriptor.addElement("stackDetail", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Slots 0 and 1 of the lazy array serve jsonType and values; stackDetail is a plain
        // string.
        Lazy[] lazySerializerArr = Json2.lazySerializers();
        return new KSerializer[]{
                (KSerializer) lazySerializerArr[0].getValue(),
                (KSerializer) lazySerializerArr[1].getValue(),
                StringSerializer.INSTANCE
        };
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        // Bit mask of the elements that were decoded
        int i;
        Object jsonType = null;
        String stackDetail = null;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        Lazy[] lazySerializerArr = Json2.lazySerializers();
        Object values = null;
        boolean reading = true;
        int seenMask = 0;
        // Sequential mode reads all elements in index order, so the mask is 7 (binary 111).
        if (beginStructure.decodeSequentially()) {
            Object decodedType = beginStructure.decodeSerializableElement(serialDescriptor, 0, (DeserializationStrategy) lazySerializerArr[0].getValue(), null);
            values = beginStructure.decodeSerializableElement(serialDescriptor, 1, (DeserializationStrategy) lazySerializerArr[1].getValue(), null);
            i = 7;
            stackDetail = beginStructure.decodeStringElement(serialDescriptor, 2);
            jsonType = decodedType;
        } else {
            // Indexed mode: elements arrive in any order, each sets its bit, and -1 ends the loop;
            // for example, jsonType alone gives a mask of 1.
            while (reading) {
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                if (decodeElementIndex != CompositeDecoder.DECODE_DONE) {
                    if (decodeElementIndex != 0) {
                        if (decodeElementIndex != 1) {
                            if (decodeElementIndex != 2) {
                                // An index outside 0..2 is reported, and null is returned.
                                SerializationErrors.unknownField(decodeElementIndex);
                                return null;
                            } else {
                                stackDetail = beginStructure.decodeStringElement(serialDescriptor, 2);
                                seenMask |= 4;
                            }
                        } else {
                            values = beginStructure.decodeSerializableElement(serialDescriptor, 1, (DeserializationStrategy) lazySerializerArr[1].getValue(), values);
                            seenMask |= 2;
                        }
                    } else {
                        jsonType = beginStructure.decodeSerializableElement(serialDescriptor, 0, (DeserializationStrategy) lazySerializerArr[0].getValue(), jsonType);
                        seenMask |= 1;
                    }
                } else {
                    reading = false;
                }
            }
            i = seenMask;
        }
        beginStructure.endStructure(serialDescriptor);
        // jsonType is cast to RecordJsonOperation and values to Map; the mask records which fields
        // were actually read.
        return new Json2(i, (RecordJsonOperation) jsonType, (Map) values, stackDetail, null);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        Json2 json = (Json2) value;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        Json2.write(json, beginStructure, serialDescriptor);
        beginStructure.endStructure(serialDescriptor);
    }
}
