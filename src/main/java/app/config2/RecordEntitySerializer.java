/*
 * Converts RecordEntity values to and from kotlinx.serialization formats using an eight-element
 * descriptor created once at class load. Serializing frames the object and delegates field output
 * to RecordEntity.writeSelf. Deserializing collects each element into a local, marks it in a bit
 * mask and hands the mask and values to the RecordEntity constructor. Element 1, the ActionType,
 * is the only one decoded through a serializer taken from RecordEntity's lazy childSerializers
 * array, so both childSerializers here and deserialize read index 1 of that array.
 */
package app.config2;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import errors.SerializationErrors;

import app.model.ActionType;

import kotlin.Lazy;

public final class RecordEntitySerializer implements GeneratedSerializer {
  /**
   * INSTANCE must be assigned before the static block, because the descriptor is built with it as
   * its owning serializer.
   */
  public static final RecordEntitySerializer INSTANCE = new RecordEntitySerializer();

  private static final SerialDescriptor descriptor;

  static {
    PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("me.galriZo.data.local.db.entity.RecordEntity", INSTANCE, 8);
    // The true flag marks id, isRead and isMark as optional elements; the other five are not
    // flagged optional.
    pluginGeneratedSerialDescriptor.addElement("id", true);
    pluginGeneratedSerialDescriptor.addElement("type", false);
    pluginGeneratedSerialDescriptor.addElement("subType", false);
    pluginGeneratedSerialDescriptor.addElement("record", false);
    pluginGeneratedSerialDescriptor.addElement("packageName", false);
    pluginGeneratedSerialDescriptor.addElement("isRead", true);
    pluginGeneratedSerialDescriptor.addElement("isMark", true);
    pluginGeneratedSerialDescriptor.addElement("time", false);
    descriptor = pluginGeneratedSerialDescriptor;
  }

  @Override
  public final KSerializer[] childSerializers() {
    // Slot 1 comes from RecordEntity's lazy array, and getValue forces its creation; the other
    // slots are fixed built-in serializers in element order.
    Lazy[] _childSerializers = RecordEntity.childSerializers();
    return new KSerializer[] {
        IntSerializer.INSTANCE,
        (KSerializer) _childSerializers[1].getValue(),
        StringSerializer.INSTANCE,
        StringSerializer.INSTANCE,
        StringSerializer.INSTANCE,
        BooleanSerializer.INSTANCE,
        BooleanSerializer.INSTANCE,
        StringSerializer.INSTANCE
    };
  }

  @Override
  public final Object deserialize(Decoder decoder) {
    SerialDescriptor serialDescriptor = descriptor;
    CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
    // The array is fetched once up front so that both branches can resolve the ActionType
    // serializer from slot 1.
    Lazy[] _childSerializers = RecordEntity.childSerializers();
    // bit n is set once element n has been decoded
    int _mask0 = 0;
    boolean isRead = false;
    boolean isMark = false;
    ActionType typeAction = null;
    String subType = null;
    String record = null;
    int id = 0;
    String packageName = null;
    String time = null;
    // Sequential formats supply all eight elements in index order, so they are read straight into
    // temporaries and then copied into the locals.
    if (compositeDecoder.decodeSequentially()) {
      int intElement = compositeDecoder.decodeIntElement(serialDescriptor, 0);
      // null is passed as the previous value because nothing has been decoded yet on this path.
      ActionType actionType = (ActionType) compositeDecoder.decodeSerializableElement(serialDescriptor, 1, (DeserializationStrategy)_childSerializers[1].getValue(), null);
      String str = compositeDecoder.decodeStringElement(serialDescriptor, 2);
      String str1 = compositeDecoder.decodeStringElement(serialDescriptor, 3);
      String str2 = compositeDecoder.decodeStringElement(serialDescriptor, 4);
      boolean flag1 = compositeDecoder.decodeBooleanElement(serialDescriptor, 5);
      boolean flag2 = compositeDecoder.decodeBooleanElement(serialDescriptor, 6);
      String str3 = compositeDecoder.decodeStringElement(serialDescriptor, 7);
      // 255 is 0xFF, which sets bits 0 through 7, one for each element.
      _mask0 = 255;
      id = intElement;
      typeAction = actionType;
      subType = str;
      record = str1;
      packageName = str2;
      isRead = flag1;
      isMark = flag2;
      time = str3;
    } else {
      boolean reading = true;
      while (reading) {
        // Indexes can arrive in any order; -1 ends the loop through continue, which re-tests
        // reading.
        int detectedId = compositeDecoder.decodeElementIndex(serialDescriptor);
        switch (detectedId) {
          case -1:
            reading = false;
            continue;
          case 1:
            // The current typeAction is passed as the previous value, so a repeated element is
            // handed what was decoded before.
            typeAction = (ActionType)compositeDecoder.decodeSerializableElement(serialDescriptor, 1, (DeserializationStrategy)_childSerializers[1].getValue(), typeAction);
            _mask0 |= 0x2;
            continue;
          case 3:
            record = compositeDecoder.decodeStringElement(serialDescriptor, 3);
            _mask0 |= 0x8;
            continue;
          case 4:
            packageName = compositeDecoder.decodeStringElement(serialDescriptor, 4);
            _mask0 |= 0x10;
            continue;
          case 2:
            subType = compositeDecoder.decodeStringElement(serialDescriptor, 2);
            _mask0 |= 0x4;
            continue;
          case 5:
            isRead = compositeDecoder.decodeBooleanElement(serialDescriptor, 5);
            _mask0 |= 0x20;
            continue;
          case 6:
            isMark = compositeDecoder.decodeBooleanElement(serialDescriptor, 6);
            _mask0 |= 0x40;
            continue;
          case 7:
            time = compositeDecoder.decodeStringElement(serialDescriptor, 7);
            _mask0 |= 0x80;
            continue;
        }
        // Index 0 has no switch case, so it is handled here after the switch falls through; any
        // other unmatched index reaches the error call below.
        if (detectedId == 0) {
          id = compositeDecoder.decodeIntElement(serialDescriptor, 0);
          _mask0 |= 0x1;
          continue;
        }
        SerializationErrors.throwUnknownIndex(detectedId);
        return null;
      }
    }
    compositeDecoder.endStructure(serialDescriptor);
    // Example: an input with only type, subType, record, packageName and time gives _mask0 =
    // 2+4+8+16+128 = 158, leaving id at 0 and both flags false.
    return new RecordEntity(_mask0, id, typeAction, subType, record, packageName, isRead, isMark, time, null);
  }

  @Override
  public final SerialDescriptor getDescriptor() {
    return descriptor;
  }

  @Override
  public final void serialize(Encoder encoder, Object obj) {
    RecordEntity self = (RecordEntity)obj;
    SerialDescriptor serialDescriptor = descriptor;
    CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
    // writeSelf writes the fields inside the structure opened just above and closed right after.
    RecordEntity.writeSelf(self, compositeEncoder, serialDescriptor);
    compositeEncoder.endStructure(serialDescriptor);
  }
}
