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
 * Reads and writes ExitConfig as five optional boolean elements. Indices 0 to 4 must line up
 * across the descriptor, childSerializers, deserialize and writeSelf.
 */
public final class ExitConfigSerializer implements GeneratedSerializer {
    public static final ExitConfigSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        // The instance is created before the descriptor, which needs a reference to this
        // serializer.
        ExitConfigSerializer exitConfigSerializer = new ExitConfigSerializer();
        INSTANCE = exitConfigSerializer;
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("me.galriZo.data.ExtExitConfig", exitConfigSerializer, 5);
        pluginGeneratedSerialDescriptor.addElement("enable", true);
        pluginGeneratedSerialDescriptor.addElement("finish", true);
        pluginGeneratedSerialDescriptor.addElement("exit", true);
        pluginGeneratedSerialDescriptor.addElement("kill", true);
        pluginGeneratedSerialDescriptor.addElement("recordCrash", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public final KSerializer[] childSerializers() {
        // One boolean serializer per element, five of them in index order.
        BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
        return new KSerializer[]{booleanSerializer, booleanSerializer, booleanSerializer, booleanSerializer, booleanSerializer};
    }

    @Override // kotlinx.serialization.DeserializationStrategy
    public final Object deserialize(Decoder decoder) {
        // one bit per field that was read
        int i;
        boolean z;
        boolean z2;
        boolean z3;
        boolean z4;
        boolean z5;
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
        boolean z6 = true;
        // Sequential mode delivers all five elements in order, so the mask is 31, that is 0b11111.
        if (beginStructure.decodeSequentially()) {
            boolean decodeBooleanElement = beginStructure.decodeBooleanElement(descriptor2, 0);
            boolean decodeBooleanElement2 = beginStructure.decodeBooleanElement(descriptor2, 1);
            boolean decodeBooleanElement3 = beginStructure.decodeBooleanElement(descriptor2, 2);
            boolean decodeBooleanElement4 = beginStructure.decodeBooleanElement(descriptor2, 3);
            z2 = beginStructure.decodeBooleanElement(descriptor2, 4);
            i = 31;
            z3 = decodeBooleanElement4;
            z4 = decodeBooleanElement3;
            z5 = decodeBooleanElement2;
            z = decodeBooleanElement;
        } else {
            // Until an element is read, its value stays false and its mask bit stays clear. For
            // example, input holding only "kill" gives mask 8.
            z = false;
            z2 = false;
            z3 = false;
            z4 = false;
            z5 = false;
            int i2 = 0;
            while (z6) {
                // Elements may arrive in any order and may be absent. -1 ends the loop.
                int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
                if (decodeElementIndex == -1) {
                    z6 = false;
                } else if (decodeElementIndex == 0) {
                    z = beginStructure.decodeBooleanElement(descriptor2, 0);
                    i2 |= 1;
                } else if (decodeElementIndex == 1) {
                    z5 = beginStructure.decodeBooleanElement(descriptor2, 1);
                    i2 |= 2;
                } else if (decodeElementIndex == 2) {
                    z4 = beginStructure.decodeBooleanElement(descriptor2, 2);
                    i2 |= 4;
                } else if (decodeElementIndex == 3) {
                    z3 = beginStructure.decodeBooleanElement(descriptor2, 3);
                    i2 |= 8;
                } else if (decodeElementIndex != 4) {
                    // Indices beyond 4 are unknown elements.
                    throw new UnknownFieldException(decodeElementIndex);
                } else {
                    z2 = beginStructure.decodeBooleanElement(descriptor2, 4);
                    i2 |= 16;
                }
            }
            i = i2;
        }
        beginStructure.endStructure(descriptor2);
        // Argument order is the mask, then enable, finish, exit, kill, recordCrash. Despite the
        // numbering, z5 holds index 1 and z2 holds index 4.
        return new ExitConfig(i, z, z5, z4, z3, z2, null);
    }

    @Override // kotlinx.serialization.SerializationStrategy, kotlinx.serialization.DeserializationStrategy
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.SerializationStrategy
    public final void serialize(Encoder encoder, Object o) {
        ExitConfig value = (ExitConfig) o;
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
        ExitConfig.writeSelf(value, beginStructure, descriptor2);
        beginStructure.endStructure(descriptor2);
    }
}
