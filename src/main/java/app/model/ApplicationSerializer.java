/*
 * Converts ApplicationRecord values to and from kotlinx.serialization formats as a structure named
 * "Application" holding one string element, "name". Every call uses the one descriptor built in
 * the static block. deserialize reads the element and passes the value plus a presence mask to the
 * record constructor. serialize lets ApplicationRecord.writeSelf write the field.
 */
package app.model;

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

public final class ApplicationSerializer implements GeneratedSerializer {
    /**
     * Declared before the static block, so it is already set when the block passes it to the
     * descriptor as the owning serializer.
     */
    public static final ApplicationSerializer INSTANCE = new ApplicationSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("Application", INSTANCE, 1);
        // False marks the element as not optional.
        pluginDescriptor.addElement("name", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // One entry per descriptor element, in index order; element 0 is a plain string.
        return new KSerializer[]{StringSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        String str;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        // bit mask of the elements that were read
        int i = 0;
        // Sequential mode means the format supplies every element in order, so index 0 is read
        // directly and the mask is set to 1 for it.
        if (beginStructure.decodeSequentially()) {
            str = beginStructure.decodeStringElement(serialDescriptor, 0);
            i = 1;
        } else {
            String str2 = null;
            boolean z = true;
            // Otherwise elements arrive by index until DECODE_DONE; if "name" never appears, str2
            // stays null and the record receives i = 0.
            while (z) {
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                if (decodeElementIndex == CompositeDecoder.DECODE_DONE) {
                    z = false;
                } else if (decodeElementIndex == 0) {
                    str2 = beginStructure.decodeStringElement(serialDescriptor, 0);
                    i |= 1;
                } else {
                    SerializationErrors.throwUnknownIndex(decodeElementIndex);
                    return null;
                }
            }
            str = str2;
        }
        beginStructure.endStructure(serialDescriptor);
        return new ApplicationRecord(i, str, null);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        ApplicationRecord applicationRecord = (ApplicationRecord) obj;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        ApplicationRecord.writeSelf(applicationRecord, beginStructure, serialDescriptor);
        beginStructure.endStructure(serialDescriptor);
    }
}
