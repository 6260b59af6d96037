/*
 * Converts ClickEventRecord values to and from kotlinx.serialization formats as a "ClickEvent"
 * structure of five elements: viewType, callbackType, viewId, textList and stackDetail. The static
 * descriptor fixes these indexes, and childSerializers and deserialize both follow the same order.
 * The list element's serializer comes from slot 3 of ClickEventRecord.serializerDelegates().
 * deserialize collects the values plus a presence mask and builds the record, while serialize
 * wraps ClickEventRecord.writeSelf in one beginStructure/endStructure pair.
 */
package app.model;

import java.util.List;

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

public final class ClickEventSerializer implements GeneratedSerializer {
    public static final ClickEventSerializer INSTANCE = new ClickEventSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // Declares 5 elements; their order sets indexes 0 to 4 used below and the mask bits 1, 2,
        // 4, 8 and 16.
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("ClickEvent", INSTANCE, 5);
        pluginDescriptor.addElement("viewType", false);
        pluginDescriptor.addElement("callbackType", false);
        pluginDescriptor.addElement("viewId", false);
        pluginDescriptor.addElement("textList", false);
        pluginDescriptor.addElement("stackDetail", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        Lazy[] lazyArr = ClickEventRecord.serializerDelegates();
        // Only viewId, element 2, is wrapped as nullable; textList at index 3 takes its serializer
        // from the same delegate slot that deserialize uses.
        return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), (KSerializer) lazyArr[3].getValue(), StringSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        String str;
        String str2;
        String str5;
        List list;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        // Fetched once per call so both decoding paths use the same list serializer from slot 3.
        Lazy[] lazyArr = ClickEventRecord.serializerDelegates();
        String str3 = null;
        // bit mask of the elements that were read
        int i = 0;
        // In sequential mode every element is read in descriptor order, so the mask is set to 31,
        // binary 11111, marking all five present.
        if (beginStructure.decodeSequentially()) {
            String decodeStringElement = beginStructure.decodeStringElement(serialDescriptor, 0);
            String decodeStringElement2 = beginStructure.decodeStringElement(serialDescriptor, 1);
            // Lets viewId arrive as null; null is passed as the previous value.
            String decodeStringElement3 = beginStructure.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, null);
            list = (List) beginStructure.decodeSerializableElement(serialDescriptor, 3, (DeserializationStrategy) lazyArr[3].getValue(), null);
            str = decodeStringElement3;
            str2 = beginStructure.decodeStringElement(serialDescriptor, 4);
            str3 = decodeStringElement2;
            str5 = decodeStringElement;
            i = 31;
        } else {
            // All fields start null, so any element absent from the input reaches the record as
            // null with its mask bit clear.
            String str4 = null;
            List list2 = null;
            boolean z = true;
            str5 = null;
            str = str4;
            str2 = str;
            while (z) {
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                if (decodeElementIndex == CompositeDecoder.DECODE_DONE) {
                    z = false;
                } else if (decodeElementIndex == 0) {
                    str5 = beginStructure.decodeStringElement(serialDescriptor, 0);
                    i |= 1;
                } else if (decodeElementIndex == 1) {
                    str3 = beginStructure.decodeStringElement(serialDescriptor, 1);
                    i |= 2;
                } else if (decodeElementIndex == 2) {
                    str = beginStructure.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, str);
                    i |= 4;
                } else if (decodeElementIndex == 3) {
                    list2 = (List) beginStructure.decodeSerializableElement(serialDescriptor, 3, (DeserializationStrategy) lazyArr[3].getValue(), list2);
                    i |= 8;
                } else if (decodeElementIndex == 4) {
                    str2 = beginStructure.decodeStringElement(serialDescriptor, 4);
                    i |= 16;
                } else {
                    SerializationErrors.throwUnknownIndex(decodeElementIndex);
                    return null;
                }
            }
            list = list2;
        }
        beginStructure.endStructure(serialDescriptor);
        // Arguments follow descriptor order: str5 is viewType, str3 callbackType, str viewId, list
        // textList, str2 stackDetail. For example, input holding only viewType and textList gives
        // i = 1 | 8 = 9.
        return new ClickEventRecord(i, str5, str3, str, list, str2, null);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        ClickEventRecord clickEventRecord = (ClickEventRecord) obj;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        // writeSelf writes the fields between beginStructure and endStructure, which must wrap it
        // in that order.
        ClickEventRecord.writeSelf(clickEventRecord, beginStructure, serialDescriptor);
        beginStructure.endStructure(serialDescriptor);
    }
}
