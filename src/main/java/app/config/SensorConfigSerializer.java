/*
 * Serializes and deserializes SensorConfig, which has two boolean elements, disableAG at index 0
 * and disableSport at index 1. deserialize reads the elements either sequentially or by index and
 * records which ones were present in a bitmask. It passes that mask to SensorConfig's
 * serialization constructor. serialize lets SensorConfig.write emit the elements. The static block
 * creates the singleton and a two-element descriptor, which must match childSerializers and the
 * index checks.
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
import kotlinx.serialization.internal.SerializationConstructorMarker;

import kotlinx.serialization.UnknownFieldException;

public final class SensorConfigSerializer implements GeneratedSerializer {
   public static final SensorConfigSerializer INSTANCE;
   private static final SerialDescriptor descriptor;

   public SensorConfigSerializer() {
   }

   public final KSerializer[] childSerializers() {
      // A single boolean serializer instance is reused for both element positions.
      KSerializer booleanSerializer = BooleanSerializer.INSTANCE;
      return new KSerializer[]{booleanSerializer, booleanSerializer};
   }

   public final Object deserialize(Decoder decoder) {
      SerialDescriptor desc = descriptor;
      CompositeDecoder compositeDecoder = decoder.beginStructure(desc);
      boolean disableSport = false;
      // one bit per element that was present in the input
      int mask = 0;
      boolean disableAG = false;
      // In sequential mode both elements come in declared order, so mask 3 marks bits 0 and 1 as
      // present.
      if (compositeDecoder.decodeSequentially()) {
         disableAG = compositeDecoder.decodeBooleanElement(desc, 0);
         disableSport = compositeDecoder.decodeBooleanElement(desc, 1);
         mask = 3;
      } else {
         boolean decoding = true;

         while(decoding) {
            int index = compositeDecoder.decodeElementIndex(desc);
            // -1 signals that no elements remain.
            if (index == -1) {
               decoding = false;
            } else if (index == 0) {
               disableAG = compositeDecoder.decodeBooleanElement(desc, 0);
               mask |= 1;
            } else {
               // Any index other than -1, 0 or 1 is rejected here.
               if (index != 1) {
                  throw new UnknownFieldException(index);
               }

               disableSport = compositeDecoder.decodeBooleanElement(desc, 1);
               // For example, input with only disableSport yields mask 2. disableAG stays false
               // locally, and the constructor decides what an absent field becomes.
               mask |= 2;
            }
         }
      }

      compositeDecoder.endStructure(desc);
      return new SensorConfig(mask, disableAG, disableSport, (SerializationConstructorMarker)null);
   }

   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   public final void serialize(Encoder encoder, Object value) {
      SensorConfig config = (SensorConfig)value;
      SerialDescriptor desc = descriptor;
      CompositeEncoder compositeEncoder = encoder.beginStructure(desc);
      SensorConfig.write(config, compositeEncoder, desc);
      compositeEncoder.endStructure(desc);
   }

   static {
      SensorConfigSerializer serializer = new SensorConfigSerializer();
      INSTANCE = serializer;
      // Two elements, both marked optional below, so either key may be missing from the input.
      PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("me.galriZo.data.ExSensorConfig", serializer, 2);
      generatedDescriptor.addElement("disableAG", true);
      generatedDescriptor.addElement("disableSport", true);
      descriptor = generatedDescriptor;
   }
}
