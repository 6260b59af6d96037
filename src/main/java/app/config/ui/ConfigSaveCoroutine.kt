package app.config.ui

import app.config2.AppConfig
import app.viewmodel.TemplateViewModel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json

import me.galriZo.feature.config.ui.ConfigActivity

class ConfigSaveCoroutine(
    @JvmField val activity: ConfigActivity,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val prefs = activity.prefsStore
        val appConfig = activity.currentConfig() ?: return
        // The screen holds the saved config, so a new one keeps the id that saveConfig gives it.
        activity.config = appConfig
        val enabled = activity.enabledFlag
        val viewModelHolder = activity.viewModelHolder
        // When enabled, the records refresh runs on the view model's scope with a single-element
        // array; otherwise the config is saved directly.
        if (enabled) {
            val value = viewModelHolder.value as TemplateViewModel
            val configs = arrayOf(appConfig)
            value.updateConfigs(configs, true)
        } else {
            (viewModelHolder.value as TemplateViewModel).saveConfig(appConfig)
        }
        val json = Json.Default
        json.serializersModule
        // The whole config is stored as JSON under its current key name.
        val text = json.encodeToString(AppConfig.serializer(), appConfig)
        prefs.value.putString(appConfig.packageName, text)
        // Drop the entry stored under the previous key once the key has changed.
        if (!(activity.pendingKey.length <= 0 || activity.pendingKey == appConfig.packageName)) {
            prefs.value.remove(activity.pendingKey)
        }
    }
}
