/*
 * Converts AppConfig values to and from any kotlinx.serialization format through a seven-element
 * descriptor built once at class load. Encoding opens a structure and lets AppConfig.writeSelf
 * write the fields. Decoding reads elements either in fixed order or by index, records which ones
 * arrived in a bit mask, and passes that mask to the AppConfig constructor together with the
 * values. The element order in the descriptor, the indexes in the decode switch and the entries of
 * childSerializers must stay aligned.
 */
package app.config2;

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

public final class AppConfigSerializer implements GeneratedSerializer {
  /**
   * INSTANCE must be assigned before the static block below runs, because the descriptor
   * constructor receives it; reordering them would hand the descriptor null.
   */
  public static final AppConfigSerializer INSTANCE = new AppConfigSerializer();

  private static final SerialDescriptor descriptor;

  static {
    PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("me.galriZo.data.local.db.entity.AppConfig", INSTANCE, 7);
    pluginGeneratedSerialDescriptor.addElement("packageName", false);
    pluginGeneratedSerialDescriptor.addElement("appName", false);
    pluginGeneratedSerialDescriptor.addElement("versionName", false);
    pluginGeneratedSerialDescriptor.addElement("description", false);
    pluginGeneratedSerialDescriptor.addElement("configs", false);
    // The second argument flags an element as optional, so only enable and id may be left out of
    // the input.
    pluginGeneratedSerialDescriptor.addElement("enable", true);
    pluginGeneratedSerialDescriptor.addElement("id", true);
    descriptor = pluginGeneratedSerialDescriptor;
  }

  @Override
  public final void serialize(Encoder encoder, Object obj) {
    AppConfig value = (AppConfig) obj;
    SerialDescriptor serialDesc = descriptor;
    CompositeEncoder output = encoder.beginStructure(serialDesc);
    // writeSelf has to run between beginStructure and endStructure, which frame the object for the
    // format.
    AppConfig.writeSelf(value, output, serialDesc);
    output.endStructure(serialDesc);
  }

  @Override
  public final Object deserialize(Decoder decoder) {
    SerialDescriptor serialDesc = descriptor;
    CompositeDecoder input = decoder.beginStructure(serialDesc);
    String packageName = null;
    String appName = null;
    String versionName = null;
    String description = null;
    String configs = null;
    boolean enable = false;
    int id = 0;
    // bit n is set once element n has been decoded
    int seen1 = 0;
    // Formats that decode sequentially deliver every element in descriptor order, so the else
    // branch reads all seven directly; otherwise elements are pulled by index until -1 signals the
    // end.
    if (!input.decodeSequentially()) {
      boolean readAll = false;

      while (!readAll) {
        int index = input.decodeElementIndex(serialDesc);
        switch (index) {
          case -1:
            readAll = true;
            break;
          case 0:
            packageName = input.decodeStringElement(serialDesc, 0);
            seen1 |= 1;
            break;
          case 1:
            appName = input.decodeStringElement(serialDesc, 1);
            seen1 |= 2;
            break;
          case 2:
            versionName = input.decodeStringElement(serialDesc, 2);
            seen1 |= 4;
            break;
          case 3:
            description = input.decodeStringElement(serialDesc, 3);
            seen1 |= 8;
            break;
          case 4:
            configs = input.decodeStringElement(serialDesc, 4);
            seen1 |= 16;
            break;
          case 5:
            enable = input.decodeBooleanElement(serialDesc, 5);
            seen1 |= 32;
            break;
          case 6:
            id = input.decodeIntElement(serialDesc, 6);
            seen1 |= 64;
            break;
          default:
            // An index outside 0 to 6 means the decoder reported an element this descriptor does
            // not define.
            SerializationErrors.throwUnknownIndex(index);
            return null;
        }
      }
    } else {
      packageName = input.decodeStringElement(serialDesc, 0);
      seen1 |= 1;
      appName = input.decodeStringElement(serialDesc, 1);
      seen1 |= 2;
      versionName = input.decodeStringElement(serialDesc, 2);
      seen1 |= 4;
      description = input.decodeStringElement(serialDesc, 3);
      seen1 |= 8;
      configs = input.decodeStringElement(serialDesc, 4);
      seen1 |= 16;
      enable = input.decodeBooleanElement(serialDesc, 5);
      seen1 |= 32;
      id = input.decodeIntElement(serialDesc, 6);
      // After the sequential path the mask is 1+2+4+8+16+32+64 = 127, with all seven bits set.
      seen1 |= 64;
    }

    input.endStructure(serialDesc);
    // Example: an input carrying only packageName and enable gives seen1 = 1 | 32 = 33, with the
    // other strings still null and id still 0.
    return new AppConfig(seen1, packageName, appName, versionName, description, configs, enable, id, null);
  }

  @Override
  public final SerialDescriptor getDescriptor() {
    return descriptor;
  }

  @Override
  public final KSerializer[] childSerializers() {
    // Entry order matches the element indexes: five strings, then the Boolean for enable and the
    // Int for id.
    return new KSerializer[] {
        StringSerializer.INSTANCE,
        StringSerializer.INSTANCE,
        StringSerializer.INSTANCE,
        StringSerializer.INSTANCE,
        StringSerializer.INSTANCE,
        BooleanSerializer.INSTANCE,
        IntSerializer.INSTANCE
    };
  }
}
