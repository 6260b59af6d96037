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

import kotlinx.serialization.UnknownFieldException;

/**
 * Reads and writes WebConfig as two optional booleans: recordUrl at index 0 and enableDebug at
 * index 1.
 */
public final class WebConfigSerializer implements GeneratedSerializer {
    public static final WebConfigSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        // The instance is created first, since the descriptor is built around it.
        WebConfigSerializer webConfigSerializer = new WebConfigSerializer();
        INSTANCE = webConfigSerializer;
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("me.galriZo.data.ExWebConfig", webConfigSerializer, 2);
        pluginGeneratedSerialDescriptor.addElement("recordUrl", true);
        pluginGeneratedSerialDescriptor.addElement("enableDebug", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public final KSerializer[] childSerializers() {
        BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
        return new KSerializer[]{booleanSerializer, booleanSerializer};
    }

    @Override // kotlinx.serialization.DeserializationStrategy
    public final Object deserialize(Decoder decoder) {
        boolean z;
        boolean z2;
        // one bit per field that was read
        int i;
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
        boolean z3 = true;
        // Sequential mode reads both elements, so the mask is 3 (0b11).
        if (beginStructure.decodeSequentially()) {
            boolean decodeBooleanElement = beginStructure.decodeBooleanElement(descriptor2, 0);
            z = beginStructure.decodeBooleanElement(descriptor2, 1);
            i = 3;
            z2 = decodeBooleanElement;
        } else {
            // Absent elements stay false with their mask bit clear. Input holding only enableDebug
            // yields mask 2.
            z = false;
            z2 = false;
            int i2 = 0;
            while (z3) {
                int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
                if (decodeElementIndex == -1) {
                    z3 = false;
                } else if (decodeElementIndex == 0) {
                    z2 = beginStructure.decodeBooleanElement(descriptor2, 0);
                    i2 |= 1;
                } else if (decodeElementIndex != 1) {
                    // Any index other than 0, 1 or -1 is an unknown element.
                    throw new UnknownFieldException(decodeElementIndex);
                } else {
                    z = beginStructure.decodeBooleanElement(descriptor2, 1);
                    i2 |= 2;
                }
            }
            i = i2;
        }
        beginStructure.endStructure(descriptor2);
        // z2 holds index 0 (recordUrl) and z holds index 1. Both are passed in element order after
        // the mask.
        return new WebConfig(i, z2, z, null);
    }

    @Override // kotlinx.serialization.SerializationStrategy, kotlinx.serialization.DeserializationStrategy
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.SerializationStrategy
    public final void serialize(Encoder encoder, Object o) {
        WebConfig value = (WebConfig) o;
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
        WebConfig.writeSelf(value, beginStructure, descriptor2);
        beginStructure.endStructure(descriptor2);
    }
}
