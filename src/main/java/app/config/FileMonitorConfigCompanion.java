/*
 * Supplies the serializer for FileMonitorConfig, which is the shared SettingsGroupSerializer
 * instance.
 */
package app.config;

import kotlinx.serialization.KSerializer;

public final class FileMonitorConfigCompanion {
    public final KSerializer<FileMonitorConfig> serializer() {
        return SettingsGroupSerializer.INSTANCE;
    }
}
