/*
 * Serializes and deserializes PopupConfig, which has five boolean flags and a nested
 * ExtBlockDialog. deserialize gathers each element and a bitmask of which elements appeared. It
 * passes both to PopupConfig's serialization constructor, which can then tell missing fields apart
 * from explicit false or null. serialize leaves element writing to PopupConfig.write, bracketed by
 * begin and end structure calls. The static block builds the singleton and its six-element
 * descriptor, and those indexes must stay in step with childSerializers and the decode switch.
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

public final class PopupConfigSerializer implements GeneratedSerializer {
   public static final PopupConfigSerializer INSTANCE;
   private static final SerialDescriptor descriptor;

   public PopupConfigSerializer() {
   }

   /**
    * Array positions are element indexes 0 to 5: five booleans, then the ExtBlockDialog
    * serializer.
    */
   public final KSerializer[] childSerializers() {
      return new KSerializer[]{BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, ExtBlockDialog.Companion.serializer()};
   }

   public final Object deserialize(Decoder decoder) {
      SerialDescriptor desc = descriptor;
      CompositeDecoder compositeDecoder = decoder.beginStructure(desc);
      // one bit per element that was present in the input
      int mask = 0;
      boolean recordToast = false;
      boolean recordDialog = false;
      boolean cancelDialog = false;
      boolean recordPopup = false;
      boolean cancelPopup = false;
      ExtBlockDialog blockDialog = null;
      // In sequential mode the format promises every element in declared order, so all six are
      // read and mask becomes 63, with bits 0 through 5 set.
      if (compositeDecoder.decodeSequentially()) {
         recordToast = compositeDecoder.decodeBooleanElement(desc, 0);
         recordDialog = compositeDecoder.decodeBooleanElement(desc, 1);
         cancelDialog = compositeDecoder.decodeBooleanElement(desc, 2);
         recordPopup = compositeDecoder.decodeBooleanElement(desc, 3);
         cancelPopup = compositeDecoder.decodeBooleanElement(desc, 4);
         blockDialog = (ExtBlockDialog)compositeDecoder.decodeSerializableElement(desc, 5, ExtBlockDialog.Companion.serializer(), null);
         mask = 63;
      } else {
         boolean decoding = true;

         while(decoding) {
            // An index of -1 means no elements remain and ends the loop; the other indexes may
            // arrive in any order.
            int index = compositeDecoder.decodeElementIndex(desc);
            switch(index) {
            case -1:
               decoding = false;
               break;
            case 0:
               recordToast = compositeDecoder.decodeBooleanElement(desc, 0);
               // Each element sets its own bit. For example, input with only recordDialog and
               // blockDialog gives mask 2 | 32 = 34.
               mask |= 1;
               break;
            case 1:
               recordDialog = compositeDecoder.decodeBooleanElement(desc, 1);
               mask |= 2;
               break;
            case 2:
               cancelDialog = compositeDecoder.decodeBooleanElement(desc, 2);
               mask |= 4;
               break;
            case 3:
               recordPopup = compositeDecoder.decodeBooleanElement(desc, 3);
               mask |= 8;
               break;
            case 4:
               cancelPopup = compositeDecoder.decodeBooleanElement(desc, 4);
               mask |= 16;
               break;
            case 5:
               // The value decoded so far is passed as the previous value, which matters if the
               // element appears more than once.
               blockDialog = (ExtBlockDialog)compositeDecoder.decodeSerializableElement(desc, 5, ExtBlockDialog.Companion.serializer(), blockDialog);
               mask |= 32;
               break;
            default:
               // Any index outside -1 to 5 aborts decoding with UnknownFieldException.
               throw new UnknownFieldException(index);
            }
         }
      }

      // The structure is closed before the object is built, so the decoder finishes consuming
      // input even if construction fails.
      compositeDecoder.endStructure(desc);
      // The null marker only selects the serialization constructor overload; the mask tells it
      // which parameters were actually read.
      return new PopupConfig(mask, recordToast, recordDialog, cancelDialog, recordPopup, cancelPopup, blockDialog, (SerializationConstructorMarker)null);
   }

   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   public final void serialize(Encoder encoder, Object value) {
      PopupConfig config = (PopupConfig)value;
      SerialDescriptor desc = descriptor;
      CompositeEncoder compositeEncoder = encoder.beginStructure(desc);
      PopupConfig.write(config, compositeEncoder, desc);
      compositeEncoder.endStructure(desc);
   }

   static {
      PopupConfigSerializer serializer = new PopupConfigSerializer();
      INSTANCE = serializer;
      // The last argument is the element count and must equal the number of addElement calls
      // below.
      PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("me.galriZo.data.ExPopupConfig", serializer, 6);
      // Passing true marks each element optional, so a missing key is accepted and just leaves its
      // mask bit clear.
      generatedDescriptor.addElement("recordToast", true);
      generatedDescriptor.addElement("recordDialog", true);
      generatedDescriptor.addElement("cancelDialog", true);
      generatedDescriptor.addElement("recordPopup", true);
      generatedDescriptor.addElement("cancelPopup", true);
      generatedDescriptor.addElement("blockDialog", true);
      descriptor = generatedDescriptor;
   }
}
