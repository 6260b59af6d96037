package app.model;

import kotlinx.serialization.KSerializer;

/**
 * Returns the shared WebSerializer as the serializer for Web records.
 */
public final class WebCompanion {
   public final KSerializer<Web> serializer() {
      return WebSerializer.INSTANCE;
   }
}
