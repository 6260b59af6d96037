package app.config.ui

import androidx.lifecycle.viewModelScope

import app.coroutine.Continuation
import app.config2.AppConfig
import app.viewmodel.TemplateViewModel
import record.RefreshRecordsAction

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

import me.galriZo.feature.config.ui.ConfigActivity

import result.throwOnFailure
import suspension.SuspendLambda

class ConfigSaveCoroutine(
    @JvmField val activity: ConfigActivity,
    completion: Continuation<Unit>
) : SuspendLambda(2, completion),
    Function2<Any?, Any?, Any?> {
    override fun create(value: Any?, completion: Continuation<Unit>): Continuation<Unit> =
        ConfigSaveCoroutine(activity, completion)

    /**
     * The result of invokeSuspend is discarded and Unit is returned, so this runs to completion
     * without suspending.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        val coroutine = create(p1 as CoroutineScope, p2 as Continuation<Unit>) as ConfigSaveCoroutine
        val unit = Unit
        coroutine.invokeSuspend(unit)
        return unit
    }

    override fun invokeSuspend(result: Any?): Any? {
        throwOnFailure(result)
        val prefs = activity.prefsStore
        val appConfig = activity.currentConfig()
        val enabled = activity.enabledFlag
        val viewModelHolder = activity.viewModelHolder
        // When enabled, the records refresh runs on the view model's scope with a single-element
        // array; otherwise the config is saved directly.
        if (enabled) {
            val value = viewModelHolder.value as TemplateViewModel
            val configs = arrayOf(appConfig)
            value.viewModelScope.launch(
                block = RefreshRecordsAction(value, configs, true, null) as suspend CoroutineScope.() -> Unit
            )
        } else {
            (viewModelHolder.value as TemplateViewModel).saveConfig(appConfig)
        }
        val json = Json.Default
        json.serializersModule
        // The whole config is stored as JSON under its current key name.
        val text = json.encodeToString(AppConfig.serializer(), appConfig)
        prefs.value.putString(appConfig.keyName(), text)
        // Drop the entry stored under the previous key once the key has changed.
        if (!(activity.pendingKey.length <= 0 || activity.pendingKey == appConfig.keyName())) {
            prefs.value.remove(activity.pendingKey)
        }
        return Unit
    }
}
