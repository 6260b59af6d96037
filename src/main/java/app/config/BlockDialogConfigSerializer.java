package app.config;

import java.util.List;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import lazy.LazySerializer;
import serialization.SerializationErrors;

/**
 * Reads and writes ExtBlockDialog as five optional elements: booleans at 0, 1 and 3, lists at 2
 * and 4.
 */
public final class BlockDialogConfigSerializer implements GeneratedSerializer {
    public static final BlockDialogConfigSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        BlockDialogConfigSerializer blockDialogConfigSerializer = new BlockDialogConfigSerializer();
        INSTANCE = blockDialogConfigSerializer;
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("me.galriZo.data.ExtBlockDialog", blockDialogConfigSerializer, 5);
        pluginGeneratedSerialDescriptor.addElement("enable", true);
        pluginGeneratedSerialDescriptor.addElement("keywordEnable", true);
        pluginGeneratedSerialDescriptor.addElement("keywords", true);
        pluginGeneratedSerialDescriptor.addElement("idEnable", true);
        pluginGeneratedSerialDescriptor.addElement("ids", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public final KSerializer[] childSerializers() {
        // The lazy array is indexed by element index, so only slots 2 and 4 are read. The list
        // serializers come from ExtBlockDialog, not from this class.
        LazySerializer[] lazy = ExtBlockDialog.lazySerializers();
        BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
        return new KSerializer[]{booleanSerializer, booleanSerializer, (KSerializer) lazy[2].getValue(), booleanSerializer, (KSerializer) lazy[4].getValue()};
    }

    @Override // kotlinx.serialization.DeserializationStrategy
    public final Object deserialize(Decoder decoder) {
        // one bit per field that was read
        int i;
        boolean z;
        boolean z2;
        List list;
        boolean z3;
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
        // This is the same lazy array as in childSerializers, fetched once per call before any
        // element is read.
        LazySerializer[] lazy = ExtBlockDialog.lazySerializers();
        List list3 = null;
        if (beginStructure.decodeSequentially()) {
            boolean decodeBooleanElement = beginStructure.decodeBooleanElement(descriptor2, 0);
            boolean decodeBooleanElement2 = beginStructure.decodeBooleanElement(descriptor2, 1);
            List list4 = (List) beginStructure.decodeSerializableElement(descriptor2, 2, (DeserializationStrategy) lazy[2].getValue(), null);
            boolean decodeBooleanElement3 = beginStructure.decodeBooleanElement(descriptor2, 3);
            // Mask 31 (0b11111): sequential mode reads all five elements in order.
            list = (List) beginStructure.decodeSerializableElement(descriptor2, 4, (DeserializationStrategy) lazy[4].getValue(), null);
            i = 31;
            z = decodeBooleanElement3;
            z2 = decodeBooleanElement2;
            list3 = list4;
            z3 = decodeBooleanElement;
        } else {
            // Unread booleans stay false and unread lists stay null, with their mask bits clear.
            // Input holding only "ids" gives mask 16.
            int i2 = 0;
            boolean z4 = false;
            boolean z5 = false;
            boolean z6 = false;
            List list5 = null;
            boolean z7 = true;
            while (z7) {
                int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
                if (decodeElementIndex == -1) {
                    z7 = false;
                } else if (decodeElementIndex == 0) {
                    z4 = beginStructure.decodeBooleanElement(descriptor2, 0);
                    i2 |= 1;
                } else if (decodeElementIndex == 1) {
                    z5 = beginStructure.decodeBooleanElement(descriptor2, 1);
                    i2 |= 2;
                } else if (decodeElementIndex == 2) {
                    // The list already read for this index is passed to the decoder as the
                    // previous value, or null the first time.
                    list3 = (List) beginStructure.decodeSerializableElement(descriptor2, 2, (DeserializationStrategy) lazy[2].getValue(), list3);
                    i2 |= 4;
                } else if (decodeElementIndex == 3) {
                    z6 = beginStructure.decodeBooleanElement(descriptor2, 3);
                    i2 |= 8;
                } else if (decodeElementIndex != 4) {
                    // Indices beyond 4 go to throwUnknownIndex. Null is returned only if that call
                    // returns.
                    SerializationErrors.throwUnknownIndex(decodeElementIndex);
                    return null;
                } else {
                    list5 = (List) beginStructure.decodeSerializableElement(descriptor2, 4, (DeserializationStrategy) lazy[4].getValue(), list5);
                    i2 |= 16;
                }
            }
            i = i2;
            z = z6;
            list = list5;
            z3 = z4;
            z2 = z5;
        }
        beginStructure.endStructure(descriptor2);
        // Order after the mask is enable, keywordEnable, keywords, idEnable, ids. z3 is index 0
        // and z is index 3.
        return new ExtBlockDialog(i, z3, z2, list3, z, list, null);
    }

    @Override // kotlinx.serialization.SerializationStrategy, kotlinx.serialization.DeserializationStrategy
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.SerializationStrategy
    public final void serialize(Encoder encoder, Object o) {
        ExtBlockDialog value = (ExtBlockDialog) o;
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
        ExtBlockDialog.writeSelf(value, beginStructure, descriptor2);
        beginStructure.endStructure(descriptor2);
    }
}
