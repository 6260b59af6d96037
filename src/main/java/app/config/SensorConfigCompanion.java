package app.config;

import kotlinx.serialization.KSerializer;

/**
 * Returns the shared serializer for SensorConfig.
 */
public final class SensorConfigCompanion {
   public final KSerializer<SensorConfig> serializer() {
      return SensorConfigSerializer.INSTANCE;
   }
}
