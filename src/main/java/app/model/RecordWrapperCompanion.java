/*
 * Returns the shared HmacSerializer as the serializer for Hmac.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class RecordWrapperCompanion {
   public final KSerializer<Hmac> serializer() {
      return HmacSerializer.INSTANCE;
   }
}
