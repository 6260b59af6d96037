/*
 * Converts License values to and from kotlinx.serialization structures made of four required
 * string elements: name, author, type and url. One serializer instance and its descriptor are
 * built once in the static initializer, and both directions use that descriptor, so the element
 * indices 0 to 3 must match the addElement order. Decoding either reads the elements in order or
 * looks each one up by index, and it records in a bit mask which elements arrived. The mask is
 * passed to the License constructor. Encoding hands the field writing to License.writeSelf between
 * beginStructure and endStructure.
 */
package license;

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

public final class LicenseSerializer implements GeneratedSerializer<License> {
   public static final LicenseSerializer INSTANCE;
   private static final SerialDescriptor descriptor;

   static {
      LicenseSerializer serializer = new LicenseSerializer();
      INSTANCE = serializer;
      PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("me.galriZo.feature.about.ui.License2", serializer, 4);
      // Index 0. The false flag marks the element as not optional, as for all four elements.
      serialDescriptor.addElement("name", false);
      serialDescriptor.addElement("author", false);
      serialDescriptor.addElement("type", false);
      serialDescriptor.addElement("url", false);
      descriptor = serialDescriptor;
   }

   /**
    * Every element is a plain string, so the same StringSerializer fills all four positions, in
    * descriptor order.
    */
   public final KSerializer<?>[] childSerializers() {
      StringSerializer serializer = StringSerializer.INSTANCE;
      return new KSerializer[]{serializer, serializer, serializer, serializer};
   }

   public final License deserialize(Decoder decoder) {
      SerialDescriptor desc = descriptor;
      CompositeDecoder composite = decoder.beginStructure(desc);
      String name;
      String author;
      String type;
      String url;
      // one bit per element that was read
      int seen;
      // When the decoder promises the elements in declaration order, all four are read directly by
      // index and the mask is set to 15, binary 1111, which marks every element as seen.
      if (composite.decodeSequentially()) {
         name = composite.decodeStringElement(desc, 0);
         author = composite.decodeStringElement(desc, 1);
         type = composite.decodeStringElement(desc, 2);
         url = composite.decodeStringElement(desc, 3);
         seen = 15;
      } else {
         // Fields start as null, so any element missing from the input stays null, and its bit
         // stays clear in the mask.
         name = null;
         author = null;
         type = null;
         url = null;
         boolean reading = true;
         seen = 0;

         while (reading) {
            // decodeElementIndex returns -1 once the structure is exhausted. If an index repeats,
            // the later value overwrites the earlier one and the bit stays set.
            int index = composite.decodeElementIndex(desc);
            if (index == -1) {
               reading = false;
            } else if (index == 0) {
               name = composite.decodeStringElement(desc, 0);
               // Bit 0 is name. For example, input with only name and url ends with seen = 1 | 8 =
               // 9.
               seen |= 1;
            } else if (index == 1) {
               author = composite.decodeStringElement(desc, 1);
               seen |= 2;
            } else if (index == 2) {
               type = composite.decodeStringElement(desc, 2);
               seen |= 4;
            } else if (index == 3) {
               url = composite.decodeStringElement(desc, 3);
               seen |= 8;
            } else {
               // Any index outside 0..3 goes to the error helper. The null return is reached only
               // if that helper returns normally.
               SerializationErrors.throwUnknownIndex(index);
               return null;
            }
         }
      }

      // The structure is closed only after every element has been read, before the License is
      // built.
      composite.endStructure(desc);
      // The mask comes first, then the four strings in index order and a null last argument.
      return new License(seen, name, author, type, url, null);
   }

   public SerialDescriptor getDescriptor() {
      return descriptor;
   }

   public final void serialize(Encoder encoder, License value) {
      SerialDescriptor desc = descriptor;
      CompositeEncoder composite = encoder.beginStructure(desc);
      // writeSelf receives the open composite encoder and this descriptor. The structure is closed
      // only after it returns.
      License.writeSelf(value, composite, desc);
      composite.endStructure(desc);
   }

   /**
    * Delegates to the interface's default implementation.
    */
   public KSerializer<?>[] typeParametersSerializers() {
      return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
   }
}
