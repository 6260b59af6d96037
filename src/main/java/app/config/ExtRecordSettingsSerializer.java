/*
 * Converts a settings record of four boolean flags to and from kotlinx.serialization encoders and
 * decoders. One shared INSTANCE owns a descriptor that lists the elements enable, enableStack,
 * enableBase64 and enableHex at indices 0 to 3. deserialize reads the flags, records which ones
 * were present in a bit mask, and passes that mask to the RecordSettings constructor. serialize
 * hands element writing to RecordSettings.writeSelf between beginStructure and endStructure.
 */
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

public final class ExtRecordSettingsSerializer implements GeneratedSerializer {
    public static final ExtRecordSettingsSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        // The instance is created first because the descriptor constructor below takes the
        // serializer itself.
        ExtRecordSettingsSerializer serializer = new ExtRecordSettingsSerializer();
        INSTANCE = serializer;
        // The order of the addElement calls fixes the indices 0 to 3 that deserialize branches on,
        // so reordering them would remap the fields.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("me.galriZo.data.ExtRecordSettings", serializer, 4);
        // The true argument marks each element optional, so input that lacks it still decodes.
        pluginGeneratedSerialDescriptor.addElement("enable", true);
        pluginGeneratedSerialDescriptor.addElement("enableStack", true);
        pluginGeneratedSerialDescriptor.addElement("enableBase64", true);
        pluginGeneratedSerialDescriptor.addElement("enableHex", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public Object deserialize(Decoder decoder) {
        boolean enable;
        boolean enableStack;
        boolean enableBase64;
        boolean enableHex;
        // bit mask of the elements that were read
        int mask;
        SerialDescriptor serialDescriptor = getDescriptor();
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        // Sequential mode is used when the format supplies every element in descriptor order, so
        // all four flags are read and the mask is 15 (binary 1111).
        if (beginStructure.decodeSequentially()) {
            enable = beginStructure.decodeBooleanElement(serialDescriptor, 0);
            enableStack = beginStructure.decodeBooleanElement(serialDescriptor, 1);
            enableBase64 = beginStructure.decodeBooleanElement(serialDescriptor, 2);
            enableHex = beginStructure.decodeBooleanElement(serialDescriptor, 3);
            mask = 15;
        } else {
            boolean decoding = true;
            // Flags that are absent keep false and leave their mask bit clear.
            enable = false;
            enableStack = false;
            enableBase64 = false;
            enableHex = false;
            mask = 0;
            while (decoding) {
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                // A result of -1 means the decoder has no more elements.
                if (decodeElementIndex == -1) {
                    decoding = false;
                } else if (decodeElementIndex == 0) {
                    enable = beginStructure.decodeBooleanElement(serialDescriptor, 0);
                    // Each flag sets its own bit; for example, input holding only enableStack and
                    // enableHex gives 2 | 8 = 10.
                    mask |= 1;
                } else if (decodeElementIndex == 1) {
                    enableStack = beginStructure.decodeBooleanElement(serialDescriptor, 1);
                    mask |= 2;
                } else if (decodeElementIndex == 2) {
                    enableBase64 = beginStructure.decodeBooleanElement(serialDescriptor, 2);
                    mask |= 4;
                } else if (decodeElementIndex == 3) {
                    enableHex = beginStructure.decodeBooleanElement(serialDescriptor, 3);
                    mask |= 8;
                } else {
                    // Any index outside 0 to 3 stops decoding with an error.
                    throw new UnknownFieldException(decodeElementIndex);
                }
            }
        }
        beginStructure.endStructure(serialDescriptor);
        // The presence mask comes first, followed by the four values in descriptor order.
        return new RecordSettings(mask, enable, enableStack, enableBase64, enableHex, null);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        RecordSettings recordSettings = (RecordSettings) value;
        SerialDescriptor serialDescriptor = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        // The writes must fall between beginStructure and endStructure for the format to close the
        // structure correctly.
        RecordSettings.writeSelf(recordSettings, beginStructure, serialDescriptor);
        beginStructure.endStructure(serialDescriptor);
    }

    @Override
    public KSerializer[] childSerializers() {
        BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
        // There is one boolean serializer per element, in the same order as the descriptor.
        return new KSerializer[]{booleanSerializer, booleanSerializer, booleanSerializer, booleanSerializer};
    }
}
