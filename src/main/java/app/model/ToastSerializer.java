/*
 * Converts ToastRecord objects to and from kotlinx.serialization formats using a shared singleton
 * and a static two-element descriptor. Decoding reads textList and stackDetail either in fixed
 * order or through an index loop, tracks which were seen in a bit mask, and builds the record from
 * the mask and values. Encoding delegates element writes to ToastRecord.write between
 * beginStructure and endStructure.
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

public final class ToastSerializer implements GeneratedSerializer {
   public static final ToastSerializer INSTANCE = new ToastSerializer();
   private static final SerialDescriptor descriptor;

   @Override
   public final KSerializer[] childSerializers() {
      // Position 0 holds the lazily resolved list serializer for textList and position 1 the
      // string serializer for stackDetail, matching the descriptor's indices.
      return new KSerializer[]{(KSerializer)ToastRecord.lazySerializers()[0].getValue(), StringSerializer.INSTANCE};
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor serialDescriptor = descriptor;
      CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
      Lazy[] lazySerializers = ToastRecord.lazySerializers();
      List textList;
      String stackDetail;
      // one bit per decoded element
      int seenMask;
      // In sequential mode both elements are read in order, so both bits are set and the mask is
      // 3.
      if(compositeDecoder.decodeSequentially()) {
         textList = (List)compositeDecoder.decodeSerializableElement(serialDescriptor, 0, (DeserializationStrategy)lazySerializers[0].getValue(), null);
         stackDetail = compositeDecoder.decodeStringElement(serialDescriptor, 1);
         seenMask = 3;
      } else {
         boolean reading = true;
         seenMask = 0;
         textList = null;
         stackDetail = null;

         while(reading) {
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            // The loop runs until the decoder signals DECODE_DONE; any index other than 0 or 1 is
            // reported and makes the method return null.
            if(index != CompositeDecoder.DECODE_DONE) {
               if(index != 0) {
                  if(index != 1) {
                     SerializationErrors.unknownIndex(index);
                     return null;
                  }

                  // Only stackDetail seen gives mask 2, only textList gives 1, and both give 3.
                  stackDetail = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                  seenMask |= 2;
               } else {
                  // The earlier textList is passed as the previous value, so a repeated element is
                  // decoded onto it.
                  textList = (List)compositeDecoder.decodeSerializableElement(serialDescriptor, 0, (DeserializationStrategy)lazySerializers[0].getValue(), textList);
                  seenMask |= 1;
               }
            } else {
               reading = false;
            }
         }
      }

      compositeDecoder.endStructure(serialDescriptor);
      // The seen mask and both values go to the constructor, with null filling its last parameter.
      return new ToastRecord(seenMask, textList, stackDetail, null);
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      ToastRecord record = (ToastRecord)value;
      SerialDescriptor serialDescriptor = descriptor;
      CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
      ToastRecord.write(record, compositeEncoder, serialDescriptor);
      compositeEncoder.endStructure(serialDescriptor);
   }

   static {
      // The serial name is Toast, not the class name. Two elements are added with false, so
      // textList at index 0 and stackDetail at index 1 are both required.
      PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("Toast", INSTANCE, 2);
      pluginDescriptor.addElement("textList", false);
      pluginDescriptor.addElement("stackDetail", false);
      descriptor = pluginDescriptor;
   }
}
