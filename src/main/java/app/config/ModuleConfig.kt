package app.config

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/** All extension settings of one app: the JSON kept in ExtensionConfigEntity.config. */
@Serializable
data class ModuleConfig(
    var popup: PopupConfig = PopupConfig(),
    var clipboard: ClipboardConfig = ClipboardConfig(),
    var exit: ExitConfig = ExitConfig(),
    var fileMonitor: FileMonitorConfig = FileMonitorConfig(),
    var guiseSign: EXGuiseSignConfig = EXGuiseSignConfig(),
    var toast: ToastConfig = ToastConfig(),
    var web: WebConfig = WebConfig(),
    var sensor: SensorConfig = SensorConfig(),
    var json: JsonConfig = JsonConfig(),
    var sign: SignConfig = SignConfig(),
    var record: RecordSettings = RecordSettings()
) {
    override fun toString(): String = Json.encodeToString(serializer(), this)

    companion object {
        /** An empty or absent config gives the defaults. */
        fun of(json: String): ModuleConfig =
            if (json.isEmpty()) ModuleConfig() else Json { ignoreUnknownKeys = true }.decodeFromString(serializer(), json)
    }
}
