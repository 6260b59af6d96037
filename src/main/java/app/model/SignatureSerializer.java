/*
 * Converts SignatureRecord to and from kotlinx.serialization form as a five-element structure
 * named Signature. It holds four nullable, optional strings (md5, sha1, sha256 and charStr)
 * followed by the required string stackDetail. The static block's element order sets the indices 0
 * to 4 that childSerializers and deserialize share. deserialize fills locals from the decoder and
 * records each element it reads as one bit in a mask handed to the SignatureRecord constructor.
 * serialize hands field writing to SignatureRecord.write.
 */
package app.model;

import errors.SerializationErrors;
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

public final class SignatureSerializer implements GeneratedSerializer {
  public static final SignatureSerializer INSTANCE;

  private static final SerialDescriptor descriptor;

  @Override
  public final KSerializer[] childSerializers() {
    final StringSerializer serializer = StringSerializer.INSTANCE;
    // The order matches the descriptor indices: the first four accept null, and only stackDetail
    // uses the non-nullable string serializer.
    return new KSerializer[] {
      BuiltinSerializersKt.getNullable(serializer), BuiltinSerializersKt.getNullable(serializer),
      BuiltinSerializersKt.getNullable(serializer), BuiltinSerializersKt.getNullable(serializer),
      serializer
    };
  }

  @Override
  public final Object deserialize(final Decoder decoder) {
    final SerialDescriptor serialDescriptor = descriptor;
    final CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
    int seen;
    Object md5;
    Object sha1;
    Object sha256;
    Object charStr;
    String stackDetail;
    // In sequential mode all five elements arrive in order, so the mask is set to 31, with bits 0
    // to 4 all set.
    if (compositeDecoder.decodeSequentially()) {
      final StringSerializer stringSerializer = StringSerializer.INSTANCE;
      md5 = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, stringSerializer, null);
      sha1 = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, stringSerializer, null);
      sha256 = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, stringSerializer, null);
      charStr = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, stringSerializer, null);
      stackDetail = compositeDecoder.decodeStringElement(serialDescriptor, 4);
      seen = 31;
    } else {
      charStr = null;
      sha256 = null;
      stackDetail = null;
      sha1 = null;
      md5 = null;
      seen = 0;
      boolean reading = true;
      while (reading) {
        // Each index read sets bit 1 << index; input with only sha1 and stackDetail gives 2 | 16 =
        // 18.
        final int index = compositeDecoder.decodeElementIndex(serialDescriptor);
        if (index != CompositeDecoder.DECODE_DONE) {
          if (index != 0) {
            if (index != 1) {
              if (index != 2) {
                if (index != 3) {
                  if (index != 4) {
                    // Indices outside 0 to 4 go to throwUnknownIndex; the null return is reached
                    // only if that call returns.
                    SerializationErrors.throwUnknownIndex(index);
                    return null;
                  }

                  // stackDetail uses the non-nullable string reader, unlike the four fields above.
                  stackDetail = compositeDecoder.decodeStringElement(serialDescriptor, 4);
                  seen |= 16;
                } else {
                  // The earlier value for this element, if one was read, is passed as the previous
                  // value.
                  charStr = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, charStr);
                  seen |= 8;
                }
              } else {
                sha256 = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, sha256);
                seen |= 4;
              }
            } else {
              sha1 = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, sha1);
              seen |= 2;
            }
          } else {
            md5 = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, md5);
            seen |= 1;
          }
        } else {
          reading = false;
        }
      }
    }

    // Closes the structure after all reads, pairing with beginStructure.
    compositeDecoder.endStructure(serialDescriptor);
    // Fields that were never read stay null; the mask records which ones were present.
    return new SignatureRecord(seen, (String)md5, (String)sha1, (String)sha256, (String)charStr, stackDetail, null);
  }

  @Override
  public final SerialDescriptor getDescriptor() {
    return descriptor;
  }

  @Override
  public final void serialize(final Encoder encoder, final Object obj) {
    final SignatureRecord signatureRecord = (SignatureRecord)obj;
    final SerialDescriptor serialDescriptor = descriptor;
    final CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
    // SignatureRecord.write emits the fields between the start and the end of the structure.
    SignatureRecord.write(signatureRecord, compositeEncoder, serialDescriptor);
    compositeEncoder.endStructure(serialDescriptor);
  }

  static {
    final SignatureSerializer genratedSerializer = new SignatureSerializer();
    final PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("Signature", genratedSerializer, 5);
    // true marks md5 through charStr as optional, which leaves stackDetail as the only required
    // element.
    serialDescriptor.addElement("md5", true);
    serialDescriptor.addElement("sha1", true);
    serialDescriptor.addElement("sha256", true);
    serialDescriptor.addElement("charStr", true);
    serialDescriptor.addElement("stackDetail", false);
    INSTANCE = genratedSerializer;
    descriptor = serialDescriptor;
  }
}
