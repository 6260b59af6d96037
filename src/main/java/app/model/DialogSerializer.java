package app.model;

import java.util.List;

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
 * Serializer for Dialog2 with three elements in fixed order: dialogType, textList, stackDetail.
 */
public final class DialogSerializer implements GeneratedSerializer {
    public static final DialogSerializer INSTANCE = new DialogSerializer();

    private static final SerialDescriptor descriptor;

    static {
        // Element indices come from the addElement order below, so the index checks in deserialize
        // and the bit values 1, 2 and 4 depend on this order.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor =
                new PluginGeneratedSerialDescriptor("Dialog", INSTANCE, 3);
        pluginGeneratedSerialDescriptor.addElement("dialogType", false);
        pluginGeneratedSerialDescriptor.addElement("textList", false);
        pluginGeneratedSerialDescriptor.addElement("stackDetail", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Slots 0 and 1 of the lazy array must line up with element indices 0 and 1; stackDetail
        // is a plain string.
        Lazy[] lazySerializerArr = Dialog2.lazySerializers();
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
        Object dialogType = null;
        String stackDetail = null;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        Lazy[] lazySerializerArr = Dialog2.lazySerializers();
        Object textList = null;
        boolean reading = true;
        int seenMask = 0;
        // Sequential mode reads every element in index order with no index lookup, so all three
        // count as present and the mask is 7 (binary 111).
        if (beginStructure.decodeSequentially()) {
            Object decodedType = beginStructure.decodeSerializableElement(serialDescriptor, 0, (DeserializationStrategy) lazySerializerArr[0].getValue(), null);
            textList = beginStructure.decodeSerializableElement(serialDescriptor, 1, (DeserializationStrategy) lazySerializerArr[1].getValue(), null);
            i = 7;
            stackDetail = beginStructure.decodeStringElement(serialDescriptor, 2);
            dialogType = decodedType;
        } else {
            // Otherwise elements may arrive in any order and some may be absent; each one read
            // sets its own bit, such as 1|4 = 5 when textList is missing.
            while (reading) {
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                if (decodeElementIndex != CompositeDecoder.DECODE_DONE) {
                    if (decodeElementIndex != 0) {
                        if (decodeElementIndex != 1) {
                            if (decodeElementIndex != 2) {
                                SerializationErrors.unknownField(decodeElementIndex);
                                // An index outside 0..2 goes to unknownField, and no object is
                                // built.
                                return null;
                            } else {
                                stackDetail = beginStructure.decodeStringElement(serialDescriptor, 2);
                                seenMask |= 4;
                            }
                        } else {
                            // The current textList is passed as the previous value, so a repeated
                            // element is handed what was read before.
                            textList = beginStructure.decodeSerializableElement(serialDescriptor, 1, (DeserializationStrategy) lazySerializerArr[1].getValue(), textList);
                            seenMask |= 2;
                        }
                    } else {
                        dialogType = beginStructure.decodeSerializableElement(serialDescriptor, 0, (DeserializationStrategy) lazySerializerArr[0].getValue(), dialogType);
                        seenMask |= 1;
                    }
                } else {
                    reading = false;
                }
            }
            i = seenMask;
        }
        beginStructure.endStructure(serialDescriptor);
        // The mask goes to the constructor together with the values, so it can tell missing fields
        // from fields that were read; the final argument is always null here.
        return new Dialog2(i, (DialogOption) dialogType, (List) textList, stackDetail, null);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        Dialog2 dialog2 = (Dialog2) value;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        Dialog2.write(dialog2, beginStructure, serialDescriptor);
        beginStructure.endStructure(serialDescriptor);
    }
}
