/*
 * Converts HookRule values through kotlinx.serialization under a descriptor named Intent with five
 * string and list elements. The static block fixes element indices 0 to 4, childSerializers lists
 * a serializer for each index in the same order, and deserialize uses those indices to fill local
 * variables. Deserialize tracks each element that arrives in a bit mask, then passes the mask and
 * the values to the HookRule constructor. Serializing opens a structure and delegates element
 * output to HookRule.write.
 */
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

public final class IntentSerializer implements GeneratedSerializer {
    /**
     * Initialised before the static block runs, so the descriptor receives a non-null serializer
     * reference.
     */
    public static final IntentSerializer INSTANCE = new IntentSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // None of the five elements is marked optional; their insertion order sets indices
        // packageName 0 through extras 4.
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("Intent", INSTANCE,
                5);
        pluginDescriptor.addElement("packageName", false);
        pluginDescriptor.addElement("className", false);
        pluginDescriptor.addElement("action", false);
        pluginDescriptor.addElement("data", false);
        pluginDescriptor.addElement("extras", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        // Only slot 4 of HookRule's lazy serializer array is used, for the extras list; the first
        // four elements are plain strings.
        Lazy[] lazySerializer = HookRule.childSerializers();
        return new KSerializer[]{
                StringSerializer.INSTANCE,
                StringSerializer.INSTANCE,
                StringSerializer.INSTANCE,
                StringSerializer.INSTANCE,
                (KSerializer) lazySerializer[4].getValue()};
    }

    @Override
    public Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = IntentSerializer.descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
        Lazy[] lazySerializer = HookRule.childSerializers();
        String packageName = null;
        String className = null;
        String action = null;
        String data = null;
        List extras = null;
        boolean finish = true;
        // bit i is set once element i has been decoded
        int flags = 0;
        // With sequential decoding all five elements are read in order and the mask becomes 31,
        // binary 11111, with no index checks.
        if (beginStructure.decodeSequentially()) {
            packageName = beginStructure.decodeStringElement(descriptor, 0);
            className = beginStructure.decodeStringElement(descriptor, 1);
            action = beginStructure.decodeStringElement(descriptor, 2);
            data = beginStructure.decodeStringElement(descriptor, 3);
            extras = (List) beginStructure.decodeSerializableElement(descriptor, 4,
                    (DeserializationStrategy) lazySerializer[4].getValue(), null);
            flags = 31;
        } else {
            while (finish) {
                // Otherwise indices are read until DECODE_DONE; if only packageName and extras
                // arrive the mask is 1|16 = 17 and the other three strings stay null.
                int element = beginStructure.decodeElementIndex(descriptor);
                switch (element) {
                    case CompositeDecoder.DECODE_DONE:
                        finish = false;
                        break;
                    case 0:
                        packageName = beginStructure.decodeStringElement(descriptor, 0);
                        flags |= 1;
                        break;
                    case 1:
                        className = beginStructure.decodeStringElement(descriptor, 1);
                        flags |= 2;
                        break;
                    case 2:
                        action = beginStructure.decodeStringElement(descriptor, 2);
                        flags |= 4;
                        break;
                    case 3:
                        data = beginStructure.decodeStringElement(descriptor, 3);
                        flags |= 8;
                        break;
                    case 4:
                        // The extras list read so far is passed as the previous value, so a second
                        // extras entry reaches the decoder together with the first one's result.
                        extras = (List) beginStructure.decodeSerializableElement(descriptor, 4,
                                (DeserializationStrategy) lazySerializer[4].getValue(), extras);
                        flags |= 16;
                        break;
                    default:
                        // An index above 4 is reported as an unknown field; if that call returns,
                        // null comes back and the structure is left open.
                        SerializationErrors.throwUnknownField(element);
                        return null;
                }
            }
        }
        // Closes the structure after the loop or the sequential pass, pairing with beginStructure.
        beginStructure.endStructure(descriptor);
        return new HookRule(flags, packageName, className, action, data, extras, null);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        HookRule hookRule = (HookRule) obj;
        SerialDescriptor descriptor = IntentSerializer.descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
        // HookRule.write emits the five elements; this method only brackets it with begin and end
        // calls on the same descriptor.
        HookRule.write(hookRule, beginStructure, descriptor);
        beginStructure.endStructure(descriptor);
    }
}
