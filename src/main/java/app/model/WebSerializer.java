/*
 * Converts Web objects, a url plus a headers map, to and from kotlinx.serialization formats
 * through one shared instance. A static descriptor fixes url at index 0 and headers at index 1.
 * Decoding fills both either sequentially or through an index loop, records presence in a bit
 * mask, and passes mask and values to the Web constructor. Encoding delegates element writes to
 * Web.write.
 */
package app.model;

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

public final class WebSerializer implements GeneratedSerializer {
   public static final WebSerializer INSTANCE = new WebSerializer();
   private static final SerialDescriptor descriptor;

   @Override
   public final KSerializer[] childSerializers() {
      Lazy[] lazySerializers = Web.lazySerializers();
      // Order must follow the descriptor. The string serializer for url comes first, then the map
      // serializer taken lazily from index 1 of Web's table.
      return new KSerializer[]{StringSerializer.INSTANCE, (KSerializer)lazySerializers[1].getValue()};
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor serialDescriptor = descriptor;
      CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
      Lazy[] lazySerializers = Web.lazySerializers();
      String url;
      Map headers;
      // one bit per decoded element
      int seenMask;
      // Sequential decoding reads url and then headers with no previous value, and sets mask 3 for
      // both present.
      if(compositeDecoder.decodeSequentially()) {
         url = compositeDecoder.decodeStringElement(serialDescriptor, 0);
         headers = (Map)compositeDecoder.decodeSerializableElement(serialDescriptor, 1, (DeserializationStrategy)lazySerializers[1].getValue(), null);
         seenMask = 3;
      } else {
         boolean reading = true;
         seenMask = 0;
         headers = null;
         url = null;

         while(reading) {
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            // Elements are handled by index until DECODE_DONE. Index 0 sets bit 1 and index 1 sets
            // bit 2; any other index is reported and yields null.
            if(index != CompositeDecoder.DECODE_DONE) {
               if(index != 0) {
                  if(index != 1) {
                     SerializationErrors.unknownIndex(index);
                     return null;
                  }

                  // Any headers map already read is passed as the previous value, so repeated
                  // headers entries are decoded onto it.
                  headers = (Map)compositeDecoder.decodeSerializableElement(serialDescriptor, 1, (DeserializationStrategy)lazySerializers[1].getValue(), headers);
                  seenMask |= 2;
               } else {
                  url = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                  seenMask |= 1;
               }
            } else {
               reading = false;
            }
         }
      }

      compositeDecoder.endStructure(serialDescriptor);
      // A payload with only url decodes to mask 1 and a null headers, and the constructor receives
      // both.
      return new Web(seenMask, url, headers, null);
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      Web web = (Web)value;
      SerialDescriptor serialDescriptor = descriptor;
      CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
      // Web.write performs the element writes between beginStructure and endStructure on the
      // shared descriptor.
      Web.write(web, compositeEncoder, serialDescriptor);
      compositeEncoder.endStructure(serialDescriptor);
   }

   static {
      // The serial name is Web with two elements. url is required and headers, added with true, is
      // optional.
      PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("Web", INSTANCE, 2);
      pluginDescriptor.addElement("url", false);
      pluginDescriptor.addElement("headers", true);
      descriptor = pluginDescriptor;
   }
}
