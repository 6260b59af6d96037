/*
 * Converts RecordReturn values through kotlinx.serialization using a five-element descriptor,
 * where the params and callStack lists are marked optional. The static block fixes the element
 * order, childSerializers returns serializers in that order, and deserialize fills locals by the
 * same indices. While decoding, a bit mask records each element that arrived, and the mask goes to
 * the RecordReturn constructor with the values. Serializing brackets RecordReturn.write with begin
 * and end structure calls on the shared descriptor.
 */
package app.model;

import java.util.List;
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

public final class RecordReturnSerializer implements GeneratedSerializer {
    /**
     * Initialised ahead of the static block, so the descriptor constructor receives a non-null
     * serializer.
     */
    public static final RecordReturnSerializer INSTANCE = new RecordReturnSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The second argument of addElement marks optionality: params at index 2 and callStack at
        // index 4 may be absent, the other three are required.
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("RecordReturn", INSTANCE,
                5);
        pluginDescriptor.addElement("className", false);
        pluginDescriptor.addElement("methodName", false);
        pluginDescriptor.addElement("params", true);
        pluginDescriptor.addElement("returnValue", false);
        pluginDescriptor.addElement("callStack", true);
        descriptor = pluginDescriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        // Indices 2 to 4 take their serializers from RecordReturn's lazy array (two lists and a
        // map); indices 0 and 1 are plain strings.
        Lazy[] lazySerializer = RecordReturn.childSerializers();
        return new KSerializer[]{
                StringSerializer.INSTANCE,
                StringSerializer.INSTANCE,
                (KSerializer) lazySerializer[2].getValue(),
                (KSerializer) lazySerializer[3].getValue(),
                (KSerializer) lazySerializer[4].getValue()};
    }

    @Override
    public Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = RecordReturnSerializer.descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
        Lazy[] lazySerializer = RecordReturn.childSerializers();
        String className = null;
        String methodName = null;
        List params = null;
        Map returnValue = null;
        List callStack = null;
        boolean finish = true;
        // bit i is set once element i has been decoded
        int flags = 0;
        // Sequential decoding reads every element in order, including the optional ones, and sets
        // the mask to 31 without consulting indices.
        if (beginStructure.decodeSequentially()) {
            className = beginStructure.decodeStringElement(descriptor, 0);
            methodName = beginStructure.decodeStringElement(descriptor, 1);
            params = (List) beginStructure.decodeSerializableElement(descriptor, 2,
                    (DeserializationStrategy) lazySerializer[2].getValue(), null);
            returnValue = (Map) beginStructure.decodeSerializableElement(descriptor, 3,
                    (DeserializationStrategy) lazySerializer[3].getValue(), null);
            callStack = (List) beginStructure.decodeSerializableElement(descriptor, 4,
                    (DeserializationStrategy) lazySerializer[4].getValue(), null);
            flags = 31;
        } else {
            while (finish) {
                // Index decoding continues until DECODE_DONE; input with className, methodName and
                // returnValue but neither optional list gives mask 1|2|8 = 11, leaving params and
                // callStack null.
                int element = beginStructure.decodeElementIndex(descriptor);
                switch (element) {
                    case CompositeDecoder.DECODE_DONE:
                        finish = false;
                        break;
                    case 0:
                        className = beginStructure.decodeStringElement(descriptor, 0);
                        flags |= 1;
                        break;
                    case 1:
                        methodName = beginStructure.decodeStringElement(descriptor, 1);
                        flags |= 2;
                        break;
                    case 2:
                        // Passing the list read so far as the previous value means a repeated
                        // params key reaches the decoder with the earlier list.
                        params = (List) beginStructure.decodeSerializableElement(descriptor, 2,
                                (DeserializationStrategy) lazySerializer[2].getValue(), params);
                        flags |= 4;
                        break;
                    case 3:
                        // The returnValue map follows the same rule, passing any map already
                        // decoded.
                        returnValue = (Map) beginStructure.decodeSerializableElement(descriptor, 3,
                                (DeserializationStrategy) lazySerializer[3].getValue(), returnValue);
                        flags |= 8;
                        break;
                    case 4:
                        callStack = (List) beginStructure.decodeSerializableElement(descriptor, 4,
                                (DeserializationStrategy) lazySerializer[4].getValue(), callStack);
                        flags |= 16;
                        break;
                    default:
                        // An index outside 0 to 4 is reported as an unknown field; if that call
                        // returns, null is returned and endStructure is skipped.
                        SerializationErrors.throwUnknownField(element);
                        return null;
                }
            }
        }
        // Closing the structure here pairs it with the beginStructure call, after both decoding
        // paths finish.
        beginStructure.endStructure(descriptor);
        // The mask lets the constructor see which of the five elements arrived, including whether
        // params and callStack were supplied.
        return new RecordReturn(flags, className, methodName, params, returnValue, callStack, null);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        RecordReturn recordReturn = (RecordReturn) obj;
        SerialDescriptor descriptor = RecordReturnSerializer.descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
        // RecordReturn.write writes the elements into the structure opened just above, which is
        // then closed.
        RecordReturn.write(recordReturn, beginStructure, descriptor);
        beginStructure.endStructure(descriptor);
    }
}
