/*
 * Converts ParamRecord to and from kotlinx.serialization form as a five-element structure named
 * RecordParam: className, methodName, params, paramValues and callStack. The static block builds
 * the descriptor, and its element order fixes the indices 0 to 4 that childSerializers and
 * deserialize use. deserialize reads the elements either all in order or in whatever order the
 * decoder reports them. It records each element it reads as one bit in a mask and passes that mask
 * to the ParamRecord constructor. serialize hands field writing to ParamRecord.write.
 */
package app.model;

import java.util.List;

import kotlin.Lazy;
import errors.SerializationErrors;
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

public final class RecordParamSerializer implements GeneratedSerializer {
  public static final RecordParamSerializer INSTANCE;

  private static final SerialDescriptor descriptor;

  @Override
  public final KSerializer[] childSerializers() {
    // Slots 2 to 4 of ParamRecord's lazy serializer array hold the serializers for params,
    // paramValues and callStack; the two names use the plain string serializer instead.
    Lazy[] lazySerializerList = ParamRecord.lazySerializers();
    return new KSerializer[] {StringSerializer.INSTANCE, StringSerializer.INSTANCE, (KSerializer)lazySerializerList[2].getValue(), (KSerializer)lazySerializerList[3].getValue(), (KSerializer)lazySerializerList[4].getValue()};
  }

  @Override
  public final Object deserialize(final Decoder decoder) {
    final SerialDescriptor serialDescriptor = descriptor;
    final CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
    final Lazy[] lazySerializerList = ParamRecord.lazySerializers();
    Object className;
    Object paramValues;
    Object callStack;
    List params;
    int seen;
    String methodName;
    // In sequential mode the format supplies every element in descriptor order, so all five are
    // read directly and the mask is 31, with bits 0 to 4 all set.
    if (compositeDecoder.decodeSequentially()) {
      className = compositeDecoder.decodeStringElement(serialDescriptor, 0);
      methodName = compositeDecoder.decodeStringElement(serialDescriptor, 1);
      params = (List)compositeDecoder.decodeSerializableElement(serialDescriptor, 2, (DeserializationStrategy)lazySerializerList[2].getValue(), null);
      paramValues = compositeDecoder.decodeSerializableElement(serialDescriptor, 3, (DeserializationStrategy)lazySerializerList[3].getValue(), null);
      callStack = compositeDecoder.decodeSerializableElement(serialDescriptor, 4, (DeserializationStrategy)lazySerializerList[4].getValue(), null);
      seen = 31;
    } else {
      className = null;
      seen = 0;
      paramValues = null;
      methodName = null;
      params = null;
      callStack = null;
      boolean reading = true;

      while (reading) {
        // The input sets the element order here; each index read sets bit 1 << index, so input
        // holding only className and paramValues leaves seen at 1 | 8 = 9.
        final int index = compositeDecoder.decodeElementIndex(serialDescriptor);
        if (index != CompositeDecoder.DECODE_DONE) {
          if (index != 0) {
            if (index != 1) {
              if (index != 2) {
                if (index != 3) {
                  if (index != 4) {
                    // An index other than 0 to 4 or DECODE_DONE goes to throwUnknownIndex; the
                    // null return is reached only if that call returns.
                    SerializationErrors.throwUnknownIndex(index);
                    return null;
                  }

                  // The value already read for this element, if any, is passed to the strategy as
                  // the previous value.
                  callStack = compositeDecoder.decodeSerializableElement(serialDescriptor, 4, (DeserializationStrategy)lazySerializerList[4].getValue(), callStack);
                  seen |= 16;
                } else {
                  paramValues = compositeDecoder.decodeSerializableElement(serialDescriptor, 3, (DeserializationStrategy)lazySerializerList[3].getValue(), paramValues);
                  seen |= 8;
                }
              } else {
                params = (List)compositeDecoder.decodeSerializableElement(serialDescriptor, 2, (DeserializationStrategy)lazySerializerList[2].getValue(), params);
                seen |= 4;
              }
            } else {
              methodName = compositeDecoder.decodeStringElement(serialDescriptor, 1);
              seen |= 2;
            }
          } else {
            className = compositeDecoder.decodeStringElement(serialDescriptor, 0);
            seen |= 1;
          }
        } else {
          reading = false;
        }
      }
    }

    // Closes the structure opened by beginStructure; it must come after all element reads.
    compositeDecoder.endStructure(serialDescriptor);
    // Elements that were never read stay null; the mask tells which ones were present.
    return new ParamRecord(seen, (String)className, methodName, params, (List)paramValues, (List)callStack, null);
  }

  @Override
  public final SerialDescriptor getDescriptor() {
    return descriptor;
  }

  @Override
  public final void serialize(final Encoder encoder, final Object obj) {
    final ParamRecord records = (ParamRecord)obj;
    final SerialDescriptor serialDescriptor = descriptor;
    // The writes done by ParamRecord.write fall between beginStructure and endStructure, against
    // the same descriptor.
    final CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
    ParamRecord.write(records, compositeEncoder, serialDescriptor);
    compositeEncoder.endStructure(serialDescriptor);
  }

  static {
    final RecordParamSerializer genratedSerializer = new RecordParamSerializer();
    final PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("RecordParam", genratedSerializer, 5);
    // The second argument of addElement marks an element optional: only params and callStack may
    // be absent.
    serialDescriptor.addElement("className", false);
    serialDescriptor.addElement("methodName", false);
    serialDescriptor.addElement("params", true);
    serialDescriptor.addElement("paramValues", false);
    serialDescriptor.addElement("callStack", true);
    INSTANCE = genratedSerializer;
    descriptor = serialDescriptor;
  }
}
