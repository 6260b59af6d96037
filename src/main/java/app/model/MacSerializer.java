/*
 * Converts HmacRecord values through kotlinx.serialization, under a five-element descriptor named
 * Mac built once when the class loads. The key, rawData and resultData elements are maps whose
 * serializers come from HmacRecord's lazy array, with key wrapped as nullable. Deserializing walks
 * the elements either in fixed order or by decoder-supplied index, builds a presence bit mask, and
 * hands mask and values to the HmacRecord constructor. Serializing brackets a call to
 * HmacRecord.write with begin and end structure calls. Indices in the descriptor, childSerializers
 * and the switch must match one to one.
 */
package app.model;

import java.util.Map;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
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

public final class MacSerializer implements GeneratedSerializer {
    /**
     * Must be assigned before the static block, which passes it into the descriptor constructor.
     */
    public static final MacSerializer INSTANCE = new MacSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // All five elements are marked required; insertion order gives algorithm index 0, key 1,
        // rawData 2, resultData 3 and stackDetail 4.
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("Mac", INSTANCE,
                5);
        pluginDescriptor.addElement("algorithm", false);
        pluginDescriptor.addElement("key", false);
        pluginDescriptor.addElement("rawData", false);
        pluginDescriptor.addElement("resultData", false);
        pluginDescriptor.addElement("stackDetail", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        // Slots 1 to 3 of HmacRecord's lazy array are resolved here; slot 1 is wrapped with
        // getNullable so a null key can be written and read back.
        Lazy[] lazySerializer = HmacRecord.childSerializers();
        return new KSerializer[]{
                StringSerializer.INSTANCE,
                BuiltinSerializersKt.getNullable((KSerializer) lazySerializer[1].getValue()),
                (KSerializer) lazySerializer[2].getValue(),
                (KSerializer) lazySerializer[3].getValue(),
                StringSerializer.INSTANCE};
    }

    @Override
    public Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = MacSerializer.descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
        Lazy[] lazySerializer = HmacRecord.childSerializers();
        String algorithm = null;
        Map key = null;
        Map rawData = null;
        Map resultData = null;
        String stackDetail = null;
        boolean finish = true;
        // bit i is set once element i has been decoded
        int flags = 0;
        // Sequential decoding reads all five elements in descriptor order and sets the mask to 31,
        // one bit per element.
        if (beginStructure.decodeSequentially()) {
            algorithm = beginStructure.decodeStringElement(descriptor, 0);
            // The key is read through the nullable path, so a null in the input yields a null map
            // rather than a decode of map contents.
            key = (Map) beginStructure.decodeNullableSerializableElement(descriptor, 1,
                    (DeserializationStrategy) lazySerializer[1].getValue(), null);
            rawData = (Map) beginStructure.decodeSerializableElement(descriptor, 2,
                    (DeserializationStrategy) lazySerializer[2].getValue(), null);
            resultData = (Map) beginStructure.decodeSerializableElement(descriptor, 3,
                    (DeserializationStrategy) lazySerializer[3].getValue(), null);
            stackDetail = beginStructure.decodeStringElement(descriptor, 4);
            flags = 31;
        } else {
            while (finish) {
                // Index decoding loops until DECODE_DONE; input with only algorithm, rawData and
                // stackDetail leaves mask 1|4|16 = 21 and key and resultData null.
                int element = beginStructure.decodeElementIndex(descriptor);
                switch (element) {
                    case CompositeDecoder.DECODE_DONE:
                        finish = false;
                        break;
                    case 0:
                        algorithm = beginStructure.decodeStringElement(descriptor, 0);
                        flags |= 1;
                        break;
                    case 1:
                        // Each map case passes the map decoded so far as the previous value, so a
                        // repeated key hands the decoder the earlier map.
                        key = (Map) beginStructure.decodeNullableSerializableElement(descriptor, 1,
                                (DeserializationStrategy) lazySerializer[1].getValue(), key);
                        flags |= 2;
                        break;
                    case 2:
                        rawData = (Map) beginStructure.decodeSerializableElement(descriptor, 2,
                                (DeserializationStrategy) lazySerializer[2].getValue(), rawData);
                        flags |= 4;
                        break;
                    case 3:
                        resultData = (Map) beginStructure.decodeSerializableElement(descriptor, 3,
                                (DeserializationStrategy) lazySerializer[3].getValue(), resultData);
                        flags |= 8;
                        break;
                    case 4:
                        stackDetail = beginStructure.decodeStringElement(descriptor, 4);
                        flags |= 16;
                        break;
                    default:
                        // An index beyond 4 is reported as an unknown field; should that call
                        // return, null is returned without closing the structure.
                        SerializationErrors.throwUnknownField(element);
                        return null;
                }
            }
        }
        // Reached once every element is read, so the begin and end structure calls stay paired.
        beginStructure.endStructure(descriptor);
        // The mask travels with the five values into the constructor; the trailing null fills its
        // final parameter.
        return new HmacRecord(flags, algorithm, key, rawData, resultData, stackDetail, null);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        HmacRecord hmacRecord = (HmacRecord) obj;
        SerialDescriptor descriptor = MacSerializer.descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
        // Element output is left to HmacRecord.write; this method supplies the open structure and
        // closes it afterwards.
        HmacRecord.write(hmacRecord, beginStructure, descriptor);
        beginStructure.endStructure(descriptor);
    }
}
