/*
 * Converts RecordParamReturn objects to and from kotlinx.serialization formats through one shared
 * instance. A static descriptor fixes six elements in index order, and childSerializers,
 * deserialize and the encoding path all depend on that order. Decoding either reads in fixed
 * sequence or loops over element indices, collects which elements arrived in a bit mask, and
 * passes that mask with the values to the RecordParamReturn constructor. Encoding hands the
 * element writes to RecordParamReturn.write.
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

public final class RecordParamReturnSerializer implements GeneratedSerializer {
   /**
    * INSTANCE is declared before the static block, so it is already set when the descriptor below
    * is built with it as its serializer.
    */
   public static final RecordParamReturnSerializer INSTANCE = new RecordParamReturnSerializer();
   private static final SerialDescriptor descriptor;

   @Override
   public final KSerializer[] childSerializers() {
      Lazy[] lazySerializers = RecordParamReturn.lazySerializers();
      // Array positions must match the descriptor's element indices. Indices 0 and 1 use the
      // string serializer for className and methodName. Indices 2 to 5 come from the same
      // positions of RecordParamReturn's lazy table, each resolved on first access.
      return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, (KSerializer)lazySerializers[2].getValue(), (KSerializer)lazySerializers[3].getValue(), (KSerializer)lazySerializers[4].getValue(), (KSerializer)lazySerializers[5].getValue()};
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor serialDescriptor = descriptor;
      CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
      Lazy[] lazySerializers = RecordParamReturn.lazySerializers();
      String className = null;
      String methodName;
      List params;
      List paramValues;
      Map returnValue;
      List callStack;
      // one bit per decoded element
      int seenMask;
      // When the format guarantees that every element comes in order, all six are read by index
      // with no previous value. The mask is then 63, with bits 0 through 5 set.
      if(compositeDecoder.decodeSequentially()) {
         className = compositeDecoder.decodeStringElement(serialDescriptor, 0);
         methodName = compositeDecoder.decodeStringElement(serialDescriptor, 1);
         params = (List)compositeDecoder.decodeSerializableElement(serialDescriptor, 2, (DeserializationStrategy)lazySerializers[2].getValue(), null);
         paramValues = (List)compositeDecoder.decodeSerializableElement(serialDescriptor, 3, (DeserializationStrategy)lazySerializers[3].getValue(), null);
         returnValue = (Map)compositeDecoder.decodeSerializableElement(serialDescriptor, 4, (DeserializationStrategy)lazySerializers[4].getValue(), null);
         callStack = (List)compositeDecoder.decodeSerializableElement(serialDescriptor, 5, (DeserializationStrategy)lazySerializers[5].getValue(), null);
         seenMask = 63;
      } else {
         boolean reading = true;
         seenMask = 0;
         methodName = null;
         params = null;
         paramValues = null;
         returnValue = null;
         callStack = null;

         // Otherwise elements may come in any order or be absent, and each read sets the bit for
         // its index. For example, input with only className, methodName, paramValues and
         // returnValue ends with mask 1|2|8|16 = 27.
         while(reading) {
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            switch(index) {
               case CompositeDecoder.DECODE_DONE:
                  reading = false;
                  break;
               case 0:
                  className = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                  seenMask |= 1;
                  break;
               case 1:
                  methodName = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                  seenMask |= 2;
                  break;
               case 2:
                  // The value read so far is passed in as the previous value, so a repeated
                  // element is decoded on top of it.
                  params = (List)compositeDecoder.decodeSerializableElement(serialDescriptor, 2, (DeserializationStrategy)lazySerializers[2].getValue(), params);
                  seenMask |= 4;
                  break;
               case 3:
                  paramValues = (List)compositeDecoder.decodeSerializableElement(serialDescriptor, 3, (DeserializationStrategy)lazySerializers[3].getValue(), paramValues);
                  seenMask |= 8;
                  break;
               case 4:
                  returnValue = (Map)compositeDecoder.decodeSerializableElement(serialDescriptor, 4, (DeserializationStrategy)lazySerializers[4].getValue(), returnValue);
                  seenMask |= 0x10;
                  break;
               case 5:
                  callStack = (List)compositeDecoder.decodeSerializableElement(serialDescriptor, 5, (DeserializationStrategy)lazySerializers[5].getValue(), callStack);
                  seenMask |= 0x20;
                  break;
               // An index outside 0 to 5 is reported through SerializationErrors.unknownIndex, and
               // the method returns null.
               default:
                  SerializationErrors.unknownIndex(index);
                  return null;
            }
         }
      }

      compositeDecoder.endStructure(serialDescriptor);
      // The mask travels with the six values so the constructor receives which elements were
      // decoded. The trailing null fills its last parameter.
      return new RecordParamReturn(seenMask, className, methodName, params, paramValues, returnValue, callStack, null);
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      RecordParamReturn record = (RecordParamReturn)value;
      SerialDescriptor serialDescriptor = descriptor;
      CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
      RecordParamReturn.write(record, compositeEncoder, serialDescriptor);
      compositeEncoder.endStructure(serialDescriptor);
   }

   static {
      // The serial name is RecordParamReturn with six elements. The order of the addElement calls
      // sets indices 0 to 5, and the true flag marks params and callStack as optional.
      PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("RecordParamReturn", INSTANCE, 6);
      pluginDescriptor.addElement("className", false);
      pluginDescriptor.addElement("methodName", false);
      pluginDescriptor.addElement("params", true);
      pluginDescriptor.addElement("paramValues", false);
      pluginDescriptor.addElement("returnValue", false);
      pluginDescriptor.addElement("callStack", true);
      descriptor = pluginDescriptor;
   }
}
