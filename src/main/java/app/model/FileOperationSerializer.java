/*
 * Converts FileOperation values through kotlinx.serialization encoders and decoders, using a
 * four-element descriptor built once in the static block. Serializing opens a structure and lets
 * FileOperation.write emit the fields. Deserializing reads elements in one fixed pass or by index
 * until the decoder reports it is done, records the arrived elements in a bit mask, and passes the
 * mask with the values to the FileOperation constructor. The descriptor's element indices, the
 * array order in childSerializers and the switch cases must stay in step.
 */
package app.model;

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

public final class FileOperationSerializer implements GeneratedSerializer {
    /**
     * Declared before the static block so it is already non-null when handed to the descriptor;
     * swapping the two would pass the descriptor a null serializer.
     */
    public static final FileOperationSerializer INSTANCE = new FileOperationSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // Elements are added in index order 0 to 3, and the boolean marks an element optional, so
        // only partData is marked optional here.
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("FileOperation", INSTANCE,
                4);
        pluginDescriptor.addElement("operation", false);
        pluginDescriptor.addElement("path", false);
        pluginDescriptor.addElement("partData", true);
        pluginDescriptor.addElement("stackDetail", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        // Only the first lazy entry is resolved, giving the serializer for the operation enum; the
        // other three slots use plain or nullable string serializers.
        Lazy[] lazySerializer = FileOperation.childSerializers();
        return new KSerializer[]{
                (KSerializer) lazySerializer[0].getValue(),
                StringSerializer.INSTANCE,
                BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), StringSerializer.INSTANCE};
    }

    @Override
    public Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = FileOperationSerializer.descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
        Lazy[] lazySerializer = FileOperation.childSerializers();
        FileOperationType operation = null;
        String path = null;
        String partData = null;
        String stackDetail = null;
        boolean finish = true;
        // bit i is set once element i has been decoded
        int flags = 0;
        // Sequential mode: the format supplies every element in descriptor order, so each is read
        // once and the mask is set straight to 15, bits 0 to 3.
        if (beginStructure.decodeSequentially()) {
            operation = (FileOperationType) beginStructure.decodeSerializableElement(descriptor, 0,
                    (DeserializationStrategy) lazySerializer[0].getValue(), null);
            path = beginStructure.decodeStringElement(descriptor, 1);
            partData = beginStructure.decodeNullableSerializableElement(descriptor, 2,
                    StringSerializer.INSTANCE, null);
            stackDetail = beginStructure.decodeStringElement(descriptor, 3);
            flags = 15;
        } else {
            while (finish) {
                // Index mode: elements may come in any order or be left out; input holding only
                // operation, path and stackDetail ends with mask 1|2|8 = 11 and partData still
                // null.
                int element = beginStructure.decodeElementIndex(descriptor);
                switch (element) {
                    case CompositeDecoder.DECODE_DONE:
                        finish = false;
                        break;
                    case 0:
                        // The value decoded so far is passed as the previous value, so a repeated
                        // key gives the decoder the earlier result rather than starting from
                        // nothing.
                        operation = (FileOperationType) beginStructure.decodeSerializableElement(descriptor, 0,
                                (DeserializationStrategy) lazySerializer[0].getValue(), operation);
                        flags |= 1;
                        break;
                    case 1:
                        path = beginStructure.decodeStringElement(descriptor, 1);
                        flags |= 2;
                        break;
                    case 2:
                        partData = beginStructure.decodeNullableSerializableElement(descriptor, 2,
                                StringSerializer.INSTANCE, partData);
                        flags |= 4;
                        break;
                    case 3:
                        stackDetail = beginStructure.decodeStringElement(descriptor, 3);
                        flags |= 8;
                        break;
                    default:
                        // An index outside 0 to 3 is reported as an unknown field; if that call
                        // returns, the method returns null and never reaches endStructure.
                        SerializationErrors.throwUnknownField(element);
                        return null;
                }
            }
        }
        // Runs only after the last element is read, pairing with the beginStructure call above.
        beginStructure.endStructure(descriptor);
        return new FileOperation(flags, operation, path, partData, stackDetail, null);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        FileOperation fileOperation = (FileOperation) obj;
        SerialDescriptor descriptor = FileOperationSerializer.descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
        // Writing the individual elements is left to FileOperation.write, between the paired begin
        // and end calls.
        FileOperation.write(fileOperation, beginStructure, descriptor);
        beginStructure.endStructure(descriptor);
    }
}
