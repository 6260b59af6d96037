/*
 * Hands out the shared serializer singleton for SignConfig values.
 */
package app.config;

import kotlinx.serialization.KSerializer;

public final class SignConfigCompanion {
   public final KSerializer<SignConfig> serializer() {
      return ExSignConfigSerializer.INSTANCE;
   }
}
