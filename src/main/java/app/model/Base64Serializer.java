/*
 * Converts RecordBase64 values to and from any kotlinx.serialization format as a four-element
 * structure named "Base64", with the elements operation, rawData, resultData and stackDetail. The
 * static block builds the descriptor. The child serializers, the decode branches and
 * RecordBase64.write all depend on its element order. Decoding collects each field along with a
 * presence bitmask and passes both to the RecordBase64 constructor. Encoding hands the fields to
 * RecordBase64.write.
 */
package app.model;

import java.util.Map;

import kotlin.Lazy;
import errors.SerializationErrors;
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

public final class Base64Serializer implements GeneratedSerializer {

    /**
     * INSTANCE is declared before the static block, so it is already assigned when the block
     * passes it to the descriptor constructor.
     */
    public static final Base64Serializer INSTANCE = new Base64Serializer();

    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        // The serializers for indices 0 to 2 come from RecordBase64's lazy array, and index 3 is a
        // plain string. The array must stay in the same order as the descriptor's elements.
        Lazy[] lazyArray = RecordBase64.serializers();
        return new KSerializer[]{((KSerializer) lazyArray[0].getValue()), ((KSerializer) lazyArray[1].getValue()), ((KSerializer) lazyArray[2].getValue()), StringSerializer.INSTANCE};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
        Lazy[] lazyArray = RecordBase64.serializers();
        Base64Operation base64Operation = null;
        String stackDetail = null;
        Map resultData = null;
        Map rawData = null;
        // one bit per element that was read
        int i = 0;
        // When the format promises that every element arrives in descriptor order, indices 0 to 3
        // are read directly and the mask is set to 15, which is 1|2|4|8.
        if (beginStructure.decodeSequentially()) {
            base64Operation = (Base64Operation) beginStructure.decodeSerializableElement(descriptor2, 0, (DeserializationStrategy) lazyArray[0].getValue(), null);
            rawData = (Map) beginStructure.decodeSerializableElement(descriptor2, 1, (DeserializationStrategy) lazyArray[1].getValue(), null);
            resultData = (Map) beginStructure.decodeSerializableElement(descriptor2, 2, (DeserializationStrategy) lazyArray[2].getValue(), null);
            stackDetail = beginStructure.decodeStringElement(descriptor2, 3);
            i = 15;
        } else {
            // Otherwise elements may arrive in any order or not at all, so the decoder is asked
            // for the next index until DECODE_DONE. If only operation and resultData appear, the
            // mask ends as 1|4 = 5 and the other fields stay null.
            while (true) {
                int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
                if (decodeElementIndex == CompositeDecoder.DECODE_DONE) {
                    break;
                }
                if (decodeElementIndex == 0) {
                    // The value decoded so far is passed in. If the key repeats, the element
                    // serializer can then merge into it instead of starting from null.
                    base64Operation = (Base64Operation) beginStructure.decodeSerializableElement(descriptor2, 0, (DeserializationStrategy) lazyArray[0].getValue(), base64Operation);
                    i |= 1;
                } else if (decodeElementIndex == 1) {
                    rawData = (Map) beginStructure.decodeSerializableElement(descriptor2, 1, (DeserializationStrategy) lazyArray[1].getValue(), rawData);
                    i |= 2;
                } else if (decodeElementIndex == 2) {
                    resultData = (Map) beginStructure.decodeSerializableElement(descriptor2, 2, (DeserializationStrategy) lazyArray[2].getValue(), resultData);
                    i |= 4;
                } else if (decodeElementIndex == 3) {
                    stackDetail = beginStructure.decodeStringElement(descriptor2, 3);
                    i |= 8;
                } else {
                    // Any index outside 0 to 3 is passed to SerializationErrors.unknownField, and
                    // null is returned instead of a record.
                    SerializationErrors.unknownField(decodeElementIndex);
                    return null;
                }
            }
        }
        beginStructure.endStructure(descriptor2);
        // Fields that were never read are still null here, and the mask sent with them records
        // which of the four were read.
        return new RecordBase64(i, base64Operation, rawData, resultData, stackDetail, null);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        RecordBase64 recordBase64 = (RecordBase64) value;
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
        // RecordBase64.write does the field writing. It must run between beginStructure and
        // endStructure on the same descriptor.
        RecordBase64.write(recordBase64, beginStructure, descriptor2);
        beginStructure.endStructure(descriptor2);
    }

    static {
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("Base64", INSTANCE, 4);
        // The false flag marks this element, and each of the three after it, as required rather
        // than optional.
        pluginGeneratedSerialDescriptor.addElement("operation", false);
        pluginGeneratedSerialDescriptor.addElement("rawData", false);
        pluginGeneratedSerialDescriptor.addElement("resultData", false);
        pluginGeneratedSerialDescriptor.addElement("stackDetail", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }
}
