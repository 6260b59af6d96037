package app.viewmodel

import com.bumptech.glide.u6e5u6e1u6ecu6e5
import app.ui2.DeleteAction
import app.ui2.DeletePipeline
import app.config2.AppConfig

// Runs the action as a write inside a transaction, then removes each config's stored entry.
suspend fun TemplateViewModel.deleteByPrefsAll(configs: Array<AppConfig>) {
    // Throws ClassCastException if the hub is not a DeletePipeline, before anything is deleted.
    val pipeline: DeletePipeline = flowHolder.hub as DeletePipeline
    // Arguments: not read-only, in a transaction.
    u6e5u6e1u6ecu6e5.`ۦۗۚ`(pipeline.stream, false, true, DeleteAction(pipeline, configs.copyOf(), 2))

    // Reached only if the call above returns normally; an exception there leaves prefs untouched
    // and skips refresh.
    for (config in configs) {
        prefs.value.remove(config.id())
    }
    refresh()
}

// Runs the action as a write inside a transaction, then removes each config from the view model.
suspend fun TemplateViewModel.deleteByConfigsAll(configs: Array<AppConfig>) {
    val pipeline: DeletePipeline = flowHolder.hub as DeletePipeline
    // Arguments: not read-only, in a transaction.
    u6e5u6e1u6ecu6e5.`ۦۗۚ`(pipeline.stream, false, true, DeleteAction(pipeline, configs.copyOf(), 1))

    for (config in configs) {
        removeConfig(config)
    }
    refresh()
}
