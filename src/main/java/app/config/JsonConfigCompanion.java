/*
 * Hands out the shared serializer singleton for JsonConfig values.
 */
package app.config;

import kotlinx.serialization.KSerializer;

public final class JsonConfigCompanion {
   public final KSerializer<JsonConfig> serializer() {
      return ExJsonConfigSerializer.INSTANCE;
   }
}
