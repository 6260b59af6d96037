package app.config;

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

import kotlinx.serialization.UnknownFieldException;

/**
 * Reads and writes GuiseSignItem as four elements. The index order here must match
 * childSerializers, deserialize and writeSelf.
 */
public final class GuiseSignItemSerializer implements GeneratedSerializer {
    public static final GuiseSignItemSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        // The instance is created first because the descriptor constructor takes the serializer
        // itself.
        GuiseSignItemSerializer guiseSignItemSerializer = new GuiseSignItemSerializer();
        INSTANCE = guiseSignItemSerializer;
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("me.galriZo.data.EXtGuiseSignItem", guiseSignItemSerializer, 4);
        // Only "enable" is marked optional. The three strings are declared as required elements.
        pluginGeneratedSerialDescriptor.addElement("enable", true);
        pluginGeneratedSerialDescriptor.addElement("appName", false);
        pluginGeneratedSerialDescriptor.addElement("packageName", false);
        pluginGeneratedSerialDescriptor.addElement("signData", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public final KSerializer[] childSerializers() {
        // Serializers are listed by element index: 0 is the boolean, 1 to 3 are strings.
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        return new KSerializer[]{BooleanSerializer.INSTANCE, stringSerializer, stringSerializer, stringSerializer};
    }

    @Override // kotlinx.serialization.DeserializationStrategy
    public final Object deserialize(Decoder decoder) {
        // one bit per field that was read
        int i;
        boolean z;
        String str;
        String str2;
        String str3;
        boolean z2 = true;
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
        String str4 = null;
        // Sequential mode reads every element in order, so all four mask bits are set: 15 is
        // 0b1111.
        if (beginStructure.decodeSequentially()) {
            boolean decodeBooleanElement = beginStructure.decodeBooleanElement(descriptor2, 0);
            String decodeStringElement = beginStructure.decodeStringElement(descriptor2, 1);
            String decodeStringElement2 = beginStructure.decodeStringElement(descriptor2, 2);
            str = beginStructure.decodeStringElement(descriptor2, 3);
            str2 = decodeStringElement2;
            str3 = decodeStringElement;
            z = decodeBooleanElement;
            i = 15;
        } else {
            int i2 = 0;
            String str5 = null;
            String str6 = null;
            boolean z3 = false;
            while (z2) {
                // -1 means the input has no more elements, and reading stops there.
                int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
                if (decodeElementIndex == -1) {
                    z2 = false;
                } else if (decodeElementIndex == 0) {
                    z3 = beginStructure.decodeBooleanElement(descriptor2, 0);
                    i2 |= 1;
                } else if (decodeElementIndex == 1) {
                    str4 = beginStructure.decodeStringElement(descriptor2, 1);
                    i2 |= 2;
                } else if (decodeElementIndex == 2) {
                    str5 = beginStructure.decodeStringElement(descriptor2, 2);
                    i2 |= 4;
                } else if (decodeElementIndex != 3) {
                    // Any index outside 0 to 3 is an unknown element.
                    throw new UnknownFieldException(decodeElementIndex);
                } else {
                    str6 = beginStructure.decodeStringElement(descriptor2, 3);
                    i2 |= 8;
                }
            }
            i = i2;
            z = z3;
            str = str6;
            str2 = str5;
            str3 = str4;
        }
        beginStructure.endStructure(descriptor2);
        // Arguments follow element order after the mask: enable, appName, packageName, signData. A
        // field not present keeps false or null, and its bit stays clear.
        return new GuiseSignItem(i, z, str3, str2, str, null);
    }

    @Override // kotlinx.serialization.SerializationStrategy, kotlinx.serialization.DeserializationStrategy
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.SerializationStrategy
    public final void serialize(Encoder encoder, Object o) {
        GuiseSignItem value = (GuiseSignItem) o;
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
        // writeSelf writes the elements and must run between beginStructure and endStructure on
        // the same encoder.
        GuiseSignItem.writeSelf(value, beginStructure, descriptor2);
        beginStructure.endStructure(descriptor2);
    }
}
