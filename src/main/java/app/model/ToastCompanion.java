/*
 * Returns the shared ToastSerializer as the serializer for ToastRecord.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class ToastCompanion {
   public final KSerializer<ToastRecord> serializer() {
      return ToastSerializer.INSTANCE;
   }
}
