/*
 * Returns RecordReturnSerializer.INSTANCE as the serializer for RecordReturn values.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class RecordConfigCompanion {
  public final KSerializer<RecordReturn> serializer() {
    return RecordReturnSerializer.INSTANCE;
  }
}
