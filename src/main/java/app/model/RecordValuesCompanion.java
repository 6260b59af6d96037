/*
 * Returns RecordParamReturnSerializer.INSTANCE as the serializer for RecordParamReturn values.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class RecordValuesCompanion {
  public final KSerializer<RecordParamReturn> serializer() {
    return RecordParamReturnSerializer.INSTANCE;
  }
}
