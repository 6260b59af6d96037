/*
 * Hands out the single shared serializer instance for AppConfig values.
 */
package app.config2;

import kotlinx.serialization.KSerializer;

public final class AppConfigCompanion {
  public final KSerializer<AppConfig> serializer() {
    return AppConfigSerializer.INSTANCE;
  }
}
