package app.model;

import kotlinx.serialization.KSerializer;

public final class RecordPopupConfigCompanion {
  /**
   * Returns the singleton TextRecordSerializer.
   */
  public final KSerializer<TextRecord> serializer() {
    return TextRecordSerializer.INSTANCE;
  }
}
