/*
 * Converts MethodRecord values to and from a kotlinx.serialization structure named "RecordError"
 * with the elements errorType, hookConfig, stackDetail and supplement. hookConfig and supplement
 * are optional and nullable, while errorType and stackDetail are required. Decoding gathers the
 * four values and a presence bitmask. It casts element 0 to ErrorType before calling the
 * MethodRecord constructor. Encoding delegates the field writing to MethodRecord.write.
 */
package app.model;

import app.config.ConfigItem;
import errors.SerializationErrors;
import kotlin.Lazy;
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

public final class RecordErrorSerializer implements GeneratedSerializer {

    /**
     * INSTANCE is declared before the static block because the block passes it to the descriptor
     * constructor.
     */
    public static final RecordErrorSerializer INSTANCE = new RecordErrorSerializer();

    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        Lazy[] lazyArray = MethodRecord.childSerializers();
        // Index 0 comes from MethodRecord's lazy array. hookConfig and supplement are wrapped with
        // getNullable so that null values can be written and read. stackDetail is a non-null
        // string.
        return new KSerializer[]{((KSerializer) lazyArray[0].getValue()), BuiltinSerializersKt.getNullable(ConfigItem.Companion.serializer()), StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
        Lazy[] lazyArray = MethodRecord.childSerializers();
        ConfigItem configItem = null;
        // Element 0 is held as a plain Object and is cast to ErrorType only when the record is
        // built.
        Object obj = null;
        String str = null;
        String str2 = null;
        // one bit per element that was read
        int i = 0;
        // In sequential mode all four elements are read in order, including the optional ones, and
        // the mask becomes 15.
        if (beginStructure.decodeSequentially()) {
            obj = beginStructure.decodeSerializableElement(descriptor2, 0, (DeserializationStrategy) lazyArray[0].getValue(), null);
            configItem = beginStructure.decodeNullableSerializableElement(descriptor2, 1, ConfigItem.Companion.serializer(), null);
            str = beginStructure.decodeStringElement(descriptor2, 2);
            str2 = beginStructure.decodeNullableSerializableElement(descriptor2, 3, StringSerializer.INSTANCE, null);
            i = 15;
        } else {
            // In this loop an optional element may never appear. For example, input holding only
            // errorType and stackDetail gives a mask of 1|4 = 5 and leaves configItem and str2
            // null.
            while (true) {
                int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
                if (decodeElementIndex == CompositeDecoder.DECODE_DONE) {
                    break;
                }
                if (decodeElementIndex == 0) {
                    obj = beginStructure.decodeSerializableElement(descriptor2, 0, (DeserializationStrategy) lazyArray[0].getValue(), obj);
                    i |= 1;
                } else if (decodeElementIndex == 1) {
                    // decodeNullableSerializableElement accepts an explicit null for hookConfig.
                    // The value read so far is passed in so a repeated key can be merged.
                    configItem = beginStructure.decodeNullableSerializableElement(descriptor2, 1, ConfigItem.Companion.serializer(), configItem);
                    i |= 2;
                } else if (decodeElementIndex == 2) {
                    str = beginStructure.decodeStringElement(descriptor2, 2);
                    i |= 4;
                } else if (decodeElementIndex == 3) {
                    str2 = beginStructure.decodeNullableSerializableElement(descriptor2, 3, StringSerializer.INSTANCE, str2);
                    i |= 8;
                } else {
                    // Any index outside 0 to 3 is passed to SerializationErrors.unknownField, and
                    // decoding returns null.
                    SerializationErrors.unknownField(decodeElementIndex);
                    return null;
                }
            }
        }
        beginStructure.endStructure(descriptor2);
        // The cast of obj to ErrorType relies on lazyArray[0] having decoded an ErrorType.
        return new MethodRecord(i, (ErrorType) obj, configItem, str, str2, null);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        MethodRecord methodRecord = (MethodRecord) value;
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
        MethodRecord.write(methodRecord, beginStructure, descriptor2);
        beginStructure.endStructure(descriptor2);
    }

    static {
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("RecordError", INSTANCE, 4);
        pluginGeneratedSerialDescriptor.addElement("errorType", false);
        // The true flag marks hookConfig as optional, and supplement below is optional too. This
        // matches the nullable serializers at indices 1 and 3.
        pluginGeneratedSerialDescriptor.addElement("hookConfig", true);
        pluginGeneratedSerialDescriptor.addElement("stackDetail", false);
        pluginGeneratedSerialDescriptor.addElement("supplement", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }
}
