/*
 * Returns the shared RecordEntitySerializer singleton on every call.
 */
package app.config2;

import kotlinx.serialization.KSerializer;

public final class RecordEntityCompanion {
  public final KSerializer<RecordEntity> serializer() {
    return RecordEntitySerializer.INSTANCE;
  }
}
