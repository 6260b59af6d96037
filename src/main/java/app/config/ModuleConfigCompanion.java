package app.config;

import kotlinx.serialization.KSerializer;

/**
 * Returns the shared serializer for ModuleConfig.
 */
public final class ModuleConfigCompanion {
   public final KSerializer<ModuleConfig> serializer() {
      return ModuleConfigSerializer.INSTANCE;
   }
}
