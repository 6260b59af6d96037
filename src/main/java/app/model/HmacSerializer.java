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
 * Serializer for Hmac with four elements: algorithm, rawData, resultData, stackDetail.
 */
public final class HmacSerializer implements GeneratedSerializer {
    public static final HmacSerializer INSTANCE = new HmacSerializer();

    private static final SerialDescriptor descriptor;

    static {
        // The element count of 4 and this order fix the index checks and bits 1, 2, 4 and 8 in
        // deserialize.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor =
                new PluginGeneratedSerialDescriptor("Hmac", INSTANCE, 4);
        pluginGeneratedSerialDescriptor.addElement("algorithm", false);
        pluginGeneratedSerialDescriptor.addElement("rawData", false);
        pluginGeneratedSerialDescriptor.addElement("resultData", false);
        pluginGeneratedSerialDescriptor.addElement("stackDetail", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Only slots 1 and 2 of the lazy array are used, for the two map elements; slots are
        // indexed by element position, so 0 and 3 go unused because those elements are strings.
        Lazy[] lazySerializerArr = Hmac.lazySerializers();
        return new KSerializer[]{
            StringSerializer.INSTANCE,
            (KSerializer) lazySerializerArr[1].getValue(),
            (KSerializer) lazySerializerArr[2].getValue(),
            StringSerializer.INSTANCE
        };
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        // Bit mask of the elements that were decoded
        int i;
        String algorithm = null;
        Map rawData = null;
        Map resultData = null;
        String stackDetail = null;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        Lazy[] lazySerializerArr = Hmac.lazySerializers();
        boolean reading = true;
        int seenMask = 0;
        // Sequential mode: all four elements are read in index order, so the mask is 15 (binary
        // 1111).
        if (beginStructure.decodeSequentially()) {
            String decodedAlgorithm = beginStructure.decodeStringElement(serialDescriptor, 0);
            Map decodedRawData = (Map) beginStructure.decodeSerializableElement(serialDescriptor, 1, (DeserializationStrategy) lazySerializerArr[1].getValue(), null);
            Map decodedResultData = (Map) beginStructure.decodeSerializableElement(serialDescriptor, 2, (DeserializationStrategy) lazySerializerArr[2].getValue(), null);
            // The mask is set before stackDetail is read, so if that read throws, no object is
            // built anyway.
            i = 15;
            stackDetail = beginStructure.decodeStringElement(serialDescriptor, 3);
            resultData = decodedResultData;
            rawData = decodedRawData;
            algorithm = decodedAlgorithm;
        } else {
            // Indexed mode: fields can come in any order, and each read sets its own bit; for
            // example, algorithm plus stackDetail alone gives 1|8 = 9.
            while (reading) {
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                if (decodeElementIndex != CompositeDecoder.DECODE_DONE) {
                    if (decodeElementIndex != 0) {
                        if (decodeElementIndex != 1) {
                            if (decodeElementIndex != 2) {
                                if (decodeElementIndex != 3) {
                                    SerializationErrors.unknownField(decodeElementIndex);
                                    // Any index other than 0..3 is reported and yields null.
                                    return null;
                                } else {
                                    stackDetail = beginStructure.decodeStringElement(serialDescriptor, 3);
                                    seenMask |= 8;
                                }
                            } else {
                                // The earlier resultData is passed as the previous value, so a
                                // repeated element receives it.
                                resultData = (Map) beginStructure.decodeSerializableElement(serialDescriptor, 2, (DeserializationStrategy) lazySerializerArr[2].getValue(), resultData);
                                seenMask |= 4;
                            }
                        } else {
                            rawData = (Map) beginStructure.decodeSerializableElement(serialDescriptor, 1, (DeserializationStrategy) lazySerializerArr[1].getValue(), rawData);
                            seenMask |= 2;
                        }
                    } else {
                        algorithm = beginStructure.decodeStringElement(serialDescriptor, 0);
                        seenMask |= 1;
                    }
                } else {
                    reading = false;
                }
            }
            i = seenMask;
        }
        beginStructure.endStructure(serialDescriptor);
        // The decoded maps are cast to Map with no element type check; the final constructor
        // argument is always null.
        return new Hmac(i, algorithm, rawData, resultData, stackDetail, null);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        Hmac hmac = (Hmac) value;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        Hmac.write(hmac, beginStructure, serialDescriptor);
        beginStructure.endStructure(serialDescriptor);
    }
}
