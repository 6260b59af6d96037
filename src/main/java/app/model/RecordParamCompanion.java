/*
 * Returns RecordParamSerializer.INSTANCE as the serializer for ParamRecord values.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class RecordParamCompanion {
  public final KSerializer<ParamRecord> serializer() {
    return RecordParamSerializer.INSTANCE;
  }
}
