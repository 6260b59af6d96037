/*
 * Supplies ExtRecordSettingsSerializer's shared instance as the serializer for RecordSettings.
 */
package app.config;

import kotlinx.serialization.KSerializer;

public final class RecordSettingsCompanion {
    public final KSerializer<RecordSettings> serializer() {
        return ExtRecordSettingsSerializer.INSTANCE;
    }
}
